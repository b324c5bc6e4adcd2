// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public interface zzfs {
    void zzg();

    void zzp(Runnable runnable);
}
