// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface zzatk {
    void zzb(ParcelFileDescriptor signals) throws RemoteException;

    void zza(Object error) throws RemoteException;
}
