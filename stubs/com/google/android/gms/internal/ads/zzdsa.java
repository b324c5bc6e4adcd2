// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzdsa {
    public static zzdsa zzgx(String name) {
        return null;
    }

    public abstract zzdsa zzu(String key, String value);
}
