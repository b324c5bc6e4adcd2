// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import android.view.View;

public interface zziz {
    void zzx(int errorCode);

    void zzc(int code, long first, long second);

    void zzek();

    void zzh(View view);

    void zzp(Object listener) throws RemoteException;
}
