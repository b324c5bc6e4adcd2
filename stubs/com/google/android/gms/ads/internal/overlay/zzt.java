// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzacr;

public interface zzt {
    void zzab(boolean opened);

    void zza(zzacr started);
}
