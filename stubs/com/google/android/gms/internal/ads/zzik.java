// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzik {
    public Listener b;

    public interface Listener {
        void zzc(zzht value);
    }
}
