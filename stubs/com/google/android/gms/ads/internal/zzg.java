// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.ads.internal;

public interface zzg {
    void zzkc();

    void zzkd();
}
