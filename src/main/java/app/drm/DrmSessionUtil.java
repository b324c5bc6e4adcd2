/*
 * Static hooks for a DRM session manager that do nothing: acquiring yields the shared empty
 * session reference, and the acquire and release callbacks are empty.
 */
package app.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionUtil {
    /**
     * Ignores all of its arguments and always returns the shared placeholder DrmSessionReference.EMPTY.
     */
    public static DrmSessionManager.DrmSessionReference createPlaceholderSession(DrmSessionManager sessionManager,
            Looper looper, DrmSessionEventListener.EventDispatcher dispatcher, Format extra) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    /**
     * The body is empty; calling it has no effect on the given manager.
     */
    public static void onAcquireCallback(DrmSessionManager sessionManager) {
    }

    public static void onReleaseCallback(DrmSessionManager sessionManager) {
    }
}
