/*
 * Extracts a numeric error code from a MediaDrm state exception's diagnostic info, and checks
 * whether a throwable is such an exception.
 */
package app.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public final class MediaDrmErrors {
    /**
     * Casts without checking, so a throwable of any other type throws ClassCastException; call
     * isMediaDrmStateException first.
     */
    public static int getMediaDrmErrorCode(Throwable th) {
        String diagnosticInfo = ((MediaDrm.MediaDrmStateException) th).getDiagnosticInfo();
        int utilValue = Util.SDK_INT;
        int errorCode = 0;
        // The code is the last '_'-separated part of the diagnostic info, negated when preceded by "neg".
        if (diagnosticInfo != null) {
            // With limit -1 trailing empty parts are kept: "x_neg_7" gives -7 and "x_12" gives 12,
            // while "x", "x_" and "x_ab" all give 0.
            String[] split = diagnosticInfo.split("_", -1);
            int length = split.length;
            if (length >= 2) {
                String str = split[length - 1];
                boolean negative = length >= 3 && "neg".equals(split[length - 2]);
                try {
                    Objects.requireNonNull(str);
                    errorCode = Integer.parseInt(str);
                    if (negative) {
                        errorCode = -errorCode;
                    }
                } catch (NumberFormatException unused) {
                }
            }
        }
        return errorCode;
    }

    public static boolean isMediaDrmStateException(Throwable th) {
        return th instanceof MediaDrm.MediaDrmStateException;
    }
}
