// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import java.io.IOException;

public abstract class q6_2 {
    public SparseArray<Renderer> o;
    public Listener e;

    public interface Renderer {
        void disable();
    }

    public interface Listener {
        void zzb(IOException error);
    }
}
