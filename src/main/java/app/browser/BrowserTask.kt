package app.browser

/**
 * Work the browser posts: 1 is the timed prompt, which shows the interstitial when one is loaded;
 * 0 marks that the hidden page has taken the result and needs nothing more from the screen.
 */
class BrowserTask(private val fragment: BrowserFragment, private val index: Int) : Runnable {
    override fun run() {
        if (index == 1) {
            fragment.interstitialAd?.takeIf { it.isReady }?.showAd()
        }
    }
}
