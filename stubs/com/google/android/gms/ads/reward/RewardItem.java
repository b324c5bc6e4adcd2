// Stand-in for Google Mobile Ads' RewardItem (not served).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
