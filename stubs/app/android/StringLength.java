// Stand-in for an R8 string-building outline named by MediaUtils (not in the project).
package app.android;

public final class StringLength {
    public static int add(String text, int length) {
        return String.valueOf(text).length() + length;
    }
}
