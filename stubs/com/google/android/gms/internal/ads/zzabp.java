// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzabp {
    public static zzaba<Boolean> zzdal;
    public static zzaba<String> zzcny;
}
