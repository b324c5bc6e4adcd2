// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzan {
    public zzan(zzfv measurement) {
    }

    public void zzv() {
    }
}
