package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmPlaceholders {
    static {
        // Reading EMPTY here makes DrmSessionReference initialize when this class loads.
        DrmSessionManager.DrmSessionReference placeholder = DrmSessionManager.DrmSessionReference.EMPTY;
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
