// Stand-in for an R8 string-building helper of the Google Mobile Ads SDK (not served).
package text;

public final class MessageFormatter {
    public static String concat(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }
}
