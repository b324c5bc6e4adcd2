// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzaa {
    public static boolean zza() {
        return false;
    }
}
