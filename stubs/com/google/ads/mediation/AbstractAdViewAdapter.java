// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (not served): it has no listener and shows no ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;

public abstract class AbstractAdViewAdapter {
    public static RewardListener zza(AbstractAdViewAdapter adapter) {
        return null;
    }

    public static void zza(AbstractAdViewAdapter adapter, Object rewardedVideoAd) {
    }

    public interface RewardListener {
        void onRewarded(AbstractAdViewAdapter adapter, RewardItem rewardItem);

        void onAdClosed(AbstractAdViewAdapter adapter);

        void onAdFailedToLoad(AbstractAdViewAdapter adapter, int errorCode);

        void onAdLeftApplication(AbstractAdViewAdapter adapter);

        void onAdLoaded(AbstractAdViewAdapter adapter);

        void onAdOpened(AbstractAdViewAdapter adapter);

        void onVideoCompleted(AbstractAdViewAdapter adapter);

        void onVideoStarted(AbstractAdViewAdapter adapter);
    }
}
