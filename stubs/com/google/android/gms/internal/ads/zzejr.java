// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzejr {
    public boolean zzbgn() {
        return true;
    }

    public int size() {
        return 0;
    }
}
