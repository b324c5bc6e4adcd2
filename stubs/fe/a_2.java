// Stand-in for kotlinx.serialization DeserializationStrategy (not served).
package fe;

public interface a_2<T> {
}
