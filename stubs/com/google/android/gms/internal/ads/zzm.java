// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public class zzm {
    public BlockingQueue<zzab> b;
}
