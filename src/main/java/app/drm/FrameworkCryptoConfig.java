package app.drm;

import java.util.UUID;

import mediacrypto.CryptoConfig;

public final class FrameworkCryptoConfig implements CryptoConfig {
    /**
     * Computed once at class load from c_2.c and c_2.d. It is true only when the manufacturer and
     * one of the two model strings match exactly, case-sensitively.
     */
    public static final boolean isAmazonFireTv;
    public final UUID uuid;
    public final byte[] data;
    public final boolean flag;

    static {
        boolean matches;
        // True only for Amazon devices of model AFTM or AFTB.
        if ("Amazon".equals(com.google.android.exoplayer2.util.c_2.c)) {
            String model = com.google.android.exoplayer2.util.c_2.d;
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
