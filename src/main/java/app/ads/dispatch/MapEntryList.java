/*
 * Presents a j1_2 map's entries as a read-only indexed list. size() reports the map's e count, and
 * get(i) reads the interleaved key and value from d into an immutable entry.
 */
package app.ads.dispatch;

import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.zzdwl;
import com.google.android.gms.internal.ads.zzdxd;

import java.util.AbstractMap;

public final class MapEntryList extends zzdxd {
    public final j1_2 map;

    public MapEntryList(j1_2 map) {
        this.map = map;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final Object get(int i) {
        // zzdwl.zzt runs with i and e before the array is read. For i = 2, for example, the entry
        // is built from d[4] and d[5].
        zzdwl.zzt(i, this.map.e);
        // Keys and values are stored interleaved: key at 2i, value at 2i + 1.
        Object[] objArr = this.map.d;
        int keyIndex = i * 2;
        Object key = objArr[keyIndex];
        Object value = this.map.d[keyIndex + 1];
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.e;
    }
}
