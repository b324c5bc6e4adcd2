/*
 * Tells whether a throwable is a MediaDrmResetException from the Android framework.
 */
package app.drm;

import android.media.MediaDrmResetException;

public final class DrmResetErrors {
    public static boolean isMediaDrmResetException(Throwable th) {
        return th instanceof MediaDrmResetException;
    }
}
