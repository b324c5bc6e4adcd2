// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzih {
    public long zzc;
    public String zza;
    public String zzb;
}
