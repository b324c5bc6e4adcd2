// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public interface zzdsy {
    void zzh(int code, long latency);

    void zzb(int code, long latency, String message);
}
