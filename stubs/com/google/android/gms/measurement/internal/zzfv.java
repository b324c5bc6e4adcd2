// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class zzfv {
    public Settings g;
    public zzan v;
    public zzec w;
    public zzee t;
    public zzjo u;
    public Startable l;
    public Startable h;
    public String b;
    public int C;
    public AtomicInteger D;
    public boolean x;

    public abstract zzfs zzaz();

    public abstract zzel zzay();

    public abstract Context zzau();

    public abstract Flags zzv();

    public abstract void zzH(Object config);

    public abstract static class Settings {
        public x8.MeasurementComponent zzs;

        public abstract void zzh();
    }

    public interface Startable {
        void zzw();
    }

    public interface Flags {
        boolean u(String appId);
    }
}
