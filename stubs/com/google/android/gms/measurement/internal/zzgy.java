// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public class zzgy {
    public Object f;
    public Object g;
}
