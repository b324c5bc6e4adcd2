// Stand-in for an R8 string-building outline named by MediaUtils (not in the project).
package app.android;

public final class StringBuilders {
    public static StringBuilder append(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }
}
