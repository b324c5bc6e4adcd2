// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class zzcql {
    public Session g;
    public String e;
    public Reporter f;
    public Context b;
    public Requests a;
    public Settings d;

    public static void a(SQLiteDatabase database, ArrayList signals) {
    }

    public interface Session {
        boolean zzyu();
    }

    public interface Reporter {
        void zzb(zzdsa event);
    }

    public interface Requests {
        void zza(zztx change);

        void zza(zztw.zza.zza_2 event);
    }

    public static class Settings {
        public int zzehy;
        public int zzehz;
        public boolean zzeia;
    }
}
