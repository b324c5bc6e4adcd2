// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzean {
    public static Throwable zza(zzeao future) {
        return null;
    }
}
