// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzec {
    public zzec(zzfv measurement, Object config) {
    }

    public void zzb() {
    }

    public void zzc() {
    }

    public String zzl() {
        return null;
    }
}
