// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.ads.internal.util;

public class zzaq {
    public static Object zzc(Throwable throwable) {
        return null;
    }
}
