// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.ads.internal.util;

public class zzd {
    public static void zza(String message, Throwable throwable) {
    }
}
