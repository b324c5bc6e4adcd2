// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class zzdzk {
    public static Object zza(Future future) throws ExecutionException {
        return null;
    }
}
