// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzab {
    public Value zzc;
    public String zza;

    public interface Value {
        Object zza();
    }
}
