package app.drm;

public final class DrmPlaceholders {
    static {
        // Reading S here makes b_2's class initialize when this class loads.
        com.google.android.exoplayer2.drm.d_2.b_2 placeholder = com.google.android.exoplayer2.drm.d_2.b_2.S;
    }

    /**
     * Calls an empty method, so its only effect is loading this class.
     */
    public static void prepareDefaults() {
        prepareDefaultsInternal();
    }

    public static void prepareDefaultsInternal() {
    }
}
