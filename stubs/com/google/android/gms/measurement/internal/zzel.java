// Stand-in for the measurement SDK's log (not served): one zzej per level.
package com.google.android.gms.measurement.internal;

public interface zzel {
    zzej zzc();

    zzej zzd();

    zzej zze();

    zzej zzh();

    zzej zzi();

    zzej zzj();

    zzej zzk();

    zzej zzl();

    zzej zzm();
}
