// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzdwb {
    public static zzdwb zzw(Object self) {
        return null;
    }

    public abstract zzdwb zzy(Object value);
}
