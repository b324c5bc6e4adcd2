// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

import java.util.List;

public abstract class zzks {
    public List<Runnable> p;
    public zzfd k;
    public x8.UploadStore c;
    public String a;
    public zzjp i;
    public x8.UploadQueue f;
    public x8.UploadMonitor h;
    public zzkg e;
    public x8.UploadHelper d;
    public int q;
    public int r;
    public boolean m;

    public abstract zzp t(String appId);

    public abstract void i(zzab property, zzp appData);

    public abstract void l(zzab property, zzp appData);

    public abstract void a();

    public abstract void o();

    public abstract zzfs zzaz();

    public abstract Names zzg();

    public abstract zzel zzay();

    public abstract void zzQ();

    public static class Names {
        public String b;
    }
}
