// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

import app.ads.dispatch.DynamiteCallback;

public abstract class AppMeasurementDynamiteService {
    public Host a;

    public interface Host {
        Callbacks zzq();
    }

    public interface Callbacks {
        void zzU(DynamiteCallback callback);
    }
}
