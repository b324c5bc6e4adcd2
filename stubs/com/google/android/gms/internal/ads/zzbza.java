// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public interface zzbza {
    Listener zzagp();

    Listener zzagq();

    Listener zzagr();

    interface Listener {
        void onAdClicked();

        void onAdImpression();

        void zzamr();
    }
}
