// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzdod {
    public static void zza(int errorCode, Throwable throwable, String where) {
    }
}
