// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class zzcqm {
    public static int zza(SQLiteDatabase database, int statistic) {
        return 0;
    }

    public static long zzb(SQLiteDatabase database, int statistic) {
        return 0L;
    }

    public static ArrayList zzb(SQLiteDatabase database) {
        return new ArrayList();
    }
}
