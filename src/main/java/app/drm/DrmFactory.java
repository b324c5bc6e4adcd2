package app.drm;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

/**
 * A stateless factory that is shared through INSTANCE.
 */
public final class DrmFactory implements com.google.android.exoplayer2.drm.g_2.c_2 {
    public static final DrmFactory INSTANCE = new DrmFactory();

    @Override // com.google.android.exoplayer2.drm.g_2.c_2
    public final com.google.android.exoplayer2.drm.g_2 a(UUID uuid) {
        int drmValue = com.google.android.exoplayer2.drm.h_2.d;
        UnsupportedDrmException failure;
        // Any Exception from construction ends in the fallback below rather than reaching the
        // caller. Unsupported schemes are wrapped with reason 1 and other failures with reason 2.
        try {
            return new com.google.android.exoplayer2.drm.h_2(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new UnsupportedDrmException(1, e);
            } catch (UnsupportedDrmException e2) {
                failure = e2;
            }
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(2, e);
            } catch (UnsupportedDrmException e2) {
                failure = e2;
            }
        }
        // Falls back to a no-op DRM instance when the framework one can't be created.
        String valueOf = String.valueOf(uuid);
        // Capacity is the uuid text plus the 53 fixed characters. A 36-character uuid string gives
        // 89.
        Log.e("FrameworkMediaDrm", new StringBuilder(valueOf.length() + 53).append("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(valueOf).append(".").toString());
        return new com.google.android.exoplayer2.drm.e_2();
    }
}
