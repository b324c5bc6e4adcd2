// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class zztw {
    public static class zza {
        public enum zza_2 {
            OFFLINE_UPLOAD
        }
    }
}
