// Stand-in for kotlinx.serialization SerializationStrategy (not served).
package fe;

public interface f_2<T> {
}
