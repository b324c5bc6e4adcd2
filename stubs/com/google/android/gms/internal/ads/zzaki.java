// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzaki {
    void zza(String event, Map params);
}
