// Stand-in for a measurement SDK callback interface (not served); none of its members is used.
package x8;

public interface d1_2 {
}
