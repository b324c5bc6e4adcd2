// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public class zzcqr {
    public static void a(SQLiteDatabase database, zzazo request) {
    }
}
