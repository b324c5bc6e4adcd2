// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.io.File;

public interface zzduy {
    boolean zzb(File file);
}
