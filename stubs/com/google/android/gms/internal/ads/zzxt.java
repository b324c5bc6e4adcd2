// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzxt {
    void onAppEvent(String name, String data) throws RemoteException;
}
