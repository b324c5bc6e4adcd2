// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public abstract class zzrp {
    public int f, g, h, i, j, k, l, o;
    public String m;
    public Queue d;

    public abstract k0.ViewScanResult a(View view, zzrj data);

    public interface Queue {
        boolean zza(zzrj data);

        void zzc(zzrj data);
    }
}
