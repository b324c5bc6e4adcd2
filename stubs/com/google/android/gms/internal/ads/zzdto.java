// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzdto {
    public Listener c;

    public interface Listener {
        void zza(int code, long latency, Exception error);
    }
}
