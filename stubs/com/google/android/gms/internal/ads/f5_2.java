// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class f5_2 extends zzejr {
    public static int[] h = new int[0];
    public zzejr d;
    public zzejr e;
    public int c;

    public f5_2(zzejr d, zzejr e) {
        this.d = d;
        this.e = e;
    }

    public static int i(int depth) {
        return 0;
    }
}
