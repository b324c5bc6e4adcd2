// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zzjc {
    public boolean Y;
    public Listener S;

    public static void zzgd() {
    }

    public static void zzx(int errorCode) {
    }

    public static void zzb(int code, long first, long second) {
    }

    public interface Listener {
        void zzw(int errorCode);

        void zza(int code, long first, long second);
    }
}
