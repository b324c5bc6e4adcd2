// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public class s1_2 {
    public static void q(s1_2 host, zzdwy item) {
    }
}
