// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.view.Surface;

public abstract class zzqj {
    public Listener b;

    public interface Listener {
        void zzk(zzht format);

        void zzb(Surface surface);
    }
}
