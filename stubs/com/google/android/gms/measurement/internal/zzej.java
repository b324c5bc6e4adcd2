// Stand-in for a measurement SDK log level (not served).
package com.google.android.gms.measurement.internal;

public interface zzej {
    void zza(String message);

    void zzb(String message, Object arg);

    void zzc(String message, Object arg1, Object arg2);

    void zzd(String message, Object arg1, Object arg2, Object arg3);
}
