/*
 * Tells whether a throwable is one of two Android MediaDrm failures: denied by the license server,
 * or not provisioned.
 */
package app.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

public final class DrmErrorChecks {
    public static boolean isDeniedByServer(Throwable th) {
        return th instanceof DeniedByServerException;
    }

    public static boolean isNotProvisioned(Throwable th) {
        return th instanceof NotProvisionedException;
    }
}
