package app.drm;

import java.util.UUID;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.Util;

public final class FrameworkCryptoConfig implements ExoMediaCrypto {
    /**
     * Computed once at class load from Util.MANUFACTURER and Util.MODEL. It is true only when the manufacturer and
     * one of the two model strings match exactly, case-sensitively.
     */
    public static final boolean isAmazonFireTv;
    public final UUID uuid;
    public final byte[] data;
    public final boolean flag;

    static {
        boolean matches;
        // True only for Amazon devices of model AFTM or AFTB.
        if ("Amazon".equals(Util.MANUFACTURER)) {
            String model = Util.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                matches = true;
            } else {
                matches = false;
            }
        } else {
            matches = false;
        }
        isAmazonFireTv = matches;
    }

    public FrameworkCryptoConfig(UUID uuid, byte[] data, boolean flag) {
        this.uuid = uuid;
        // The array reference is stored as given, so later changes to the caller's array are
        // visible here.
        this.data = data;
        this.flag = flag;
    }
}
