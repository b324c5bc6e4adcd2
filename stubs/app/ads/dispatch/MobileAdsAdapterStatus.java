// Stand-in for a Google Mobile Ads SDK type (not served).
package app.ads.dispatch;

public class MobileAdsAdapterStatus {
}
