// Stand-in for a measurement SDK log callback (not served).
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int level, String message, List<String> args, boolean primaryFlag, boolean secondaryFlag);
}
