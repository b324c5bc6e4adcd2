// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzblp {
    public zzblp(zzblq ad, zzdiz loader, zzdil listener) {
    }
}
