// Stand-in for a measurement SDK component (not served).
package com.google.android.gms.measurement.internal;

public class zzfm {
    public zzfv zzs;
}
