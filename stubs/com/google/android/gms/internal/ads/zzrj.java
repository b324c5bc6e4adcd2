// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzrj {
    public int k;

    public zzrj(int f, int g, int h, int i, int j, int k, int l, int o) {
    }

    public void zzmg() {
    }
}
