// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class zzdxd<E> extends AbstractList<E> {
    public abstract boolean g();
}
