// Stand-in for play-services-base's package-private composite client (zax), whose fields are private.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;

public class a_2 {
    public Lock m;
    public Bundle i;
    public ConnectionResult j;
    public ConnectionResult k;
    public boolean l;
    public GoogleApiClient.ConnectionCallbacks e;
    public zabt b;

    public static void f(a_2 client) {
    }
}
