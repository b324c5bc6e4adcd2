// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public class zzjo {
    public zzeb c;
    public zzfv zzs;

    public zzjo(zzfv measurement) {
    }

    public static void i(zzjo client, ComponentName name) {
    }

    public void zzb() {
    }

    public void f() {
    }
}
