// Stand-in for a Google Mobile Ads SDK internal (not served).
package k0;

public class ViewScanResult {
    public int primaryCount;
    public int secondaryCount;
}
