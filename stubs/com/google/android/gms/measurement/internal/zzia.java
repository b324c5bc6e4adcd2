// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

public interface zzia {
    void h(Boolean consent, boolean fromService);
}
