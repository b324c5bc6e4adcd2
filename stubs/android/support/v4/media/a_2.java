// Stand-in for an overload-selecting marker of play-services-tasks (not served).
package android.support.v4.media;

public class a_2 {
}
