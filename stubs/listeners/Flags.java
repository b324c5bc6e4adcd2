// Stand-in for ExoPlayer's ExoFlags, whose Builder fields are private in 2.14.2.
package listeners;

import android.util.SparseBooleanArray;

public final class Flags {
    public static final class Builder {
        public final SparseBooleanArray flags = new SparseBooleanArray();
        public boolean built;
    }
}
