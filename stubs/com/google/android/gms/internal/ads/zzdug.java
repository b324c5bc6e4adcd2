// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public interface zzdug {
    void zza(int code, long start);

    void zza(int code, long start, String message);
}
