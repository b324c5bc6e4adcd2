// Stand-in for the measurement SDK's main component (not served).
package com.google.android.gms.measurement.internal;

public abstract class zzfv {
    public abstract zzel zzay();
}
