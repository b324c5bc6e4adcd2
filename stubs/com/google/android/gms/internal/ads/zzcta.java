// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

public abstract class zzcta {
    public Source a;
    public Listener d;

    public interface Source {
        Errors zzagj();
    }

    public interface Errors {
        zzvg zze(Throwable throwable);
    }

    public interface Listener {
        void zzc(zzvg error);
    }
}
