/*
 * Provides ExoPlayer with a MediaDrm for a scheme UUID through the shared INSTANCE. Any creation
 * failure becomes a logged error and a dummy DRM.
 */
package app.drm;

import android.util.Log;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

public final class DrmFactory implements ExoMediaDrm.Provider {
    public static final DrmFactory INSTANCE = new DrmFactory();

    @Override // com.google.android.exoplayer2.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        UnsupportedDrmException failure;
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            failure = e;
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(2, e);
            } catch (UnsupportedDrmException e2) {
                failure = e2;
            }
        }
        // Falls back to a no-op DRM instance when the framework one can't be created.
        String valueOf = String.valueOf(uuid);
        // The capacity 53 is the length of the fixed message text plus the closing period, so the
        // builder never grows; a null uuid prints as null.
        Log.e("FrameworkMediaDrm", new StringBuilder(valueOf.length() + 53).append("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(valueOf).append(".").toString());
        return new DummyExoMediaDrm();
    }
}
