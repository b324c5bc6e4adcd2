// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzwr {
    public static zzwr zzqr() {
        return null;
    }

    public abstract <T> T zzd(zzaba<T> flag);
}
