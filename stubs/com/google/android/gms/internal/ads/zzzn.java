// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

public abstract class zzzn {
    public InitializationStatus h;

    public abstract void getRewardedVideoAdInstance(Context context);
}
