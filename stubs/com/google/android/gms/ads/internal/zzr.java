// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public abstract class zzr {
    public static Clock zzky() {
        return null;
    }

    public static zzr zzku() {
        return null;
    }

    public static zzr zzkv() {
        return null;
    }

    public abstract Context getContext();

    public abstract void zza(Throwable throwable, String where);
}
