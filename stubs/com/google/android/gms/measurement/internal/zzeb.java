// Stand-in for a Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

public interface zzeb {
    void zzq(long time, String name, String className, String packageName) throws RemoteException;
}
