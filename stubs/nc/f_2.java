// Stand-in for an outside callback target named by CallbackAdapter (its library is unknown).
package nc;

public interface f_2 {
    void A(c_2 value);
}
