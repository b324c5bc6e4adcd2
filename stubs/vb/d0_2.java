// Stand-in for an outside type named by CallbackAdapter (its library is unknown).
package vb;

public class d0_2 {
    public interface a_2 {
        void a();
    }
}
