// Stand-in for an outside value type named by CallbackAdapter (its library is unknown).
package nc;

public class c_2 {
}
