// Stand-in for kotlinx.serialization KSerializer (not served).
package fe;

public interface b_2<T> {
}
