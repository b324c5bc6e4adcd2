package app.drm;

import android.os.Looper;

import com.google.android.exoplayer2.n_2;

public final class DrmSessionUtil {
    /**
     * Ignores all of its arguments and always returns the shared placeholder b_2.S.
     */
    public static com.google.android.exoplayer2.drm.d_2.b_2 createPlaceholderSession(com.google.android.exoplayer2.drm.d_2 sessionManager,
            Looper looper, com.google.android.exoplayer2.drm.c_2.a_2 dispatcher, n_2 extra) {
        return com.google.android.exoplayer2.drm.d_2.b_2.S;
    }

    /**
     * Both callbacks have empty bodies.
     */
    public static void onAcquireCallback(com.google.android.exoplayer2.drm.d_2 sessionManager) {
    }

    public static void onReleaseCallback(com.google.android.exoplayer2.drm.d_2 sessionManager) {
    }
}
