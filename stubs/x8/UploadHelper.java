// Stand-in for a Firebase measurement internal (not served).
package x8;

import com.google.android.gms.measurement.internal.zzks;

public class UploadHelper {
    public UploadHelper(zzks engine) {
    }
}
