// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface zzdzw extends Future {
}
