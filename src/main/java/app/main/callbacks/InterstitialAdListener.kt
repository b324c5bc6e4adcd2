/*
 * Shows an AppLovin MAX interstitial as soon as it has loaded. Every other ad event, including
 * load and display failures, is ignored, so a failed ad is neither retried nor reported.
 */
package app.main.callbacks

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialAdListener(
    private val interstitialAd: MaxInterstitialAd
) : MaxAdListener {

    /**
     * Shows the interstitial this listener was built with, not the ad argument.
     */
    override fun onAdLoaded(ad: MaxAd) {
        interstitialAd.showAd()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {}
}
