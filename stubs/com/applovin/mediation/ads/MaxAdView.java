// Stand-in for AppLovin MAX (not served): a banner view that shows no ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void setPlacement(String placement) {
    }

    public void loadAd() {
    }
}
