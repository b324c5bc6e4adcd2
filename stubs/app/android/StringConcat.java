// Stand-in for an R8 string-building outline named by MediaUtils (not in the project).
package app.android;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
