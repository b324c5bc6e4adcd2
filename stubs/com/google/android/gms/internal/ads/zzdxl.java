// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.function.Function;

public class zzdxl {
    public static <F, T> List<T> zza(List<F> list, Function<? super F, ? extends T> function) {
        return null;
    }
}
