// Stand-in for a Firebase measurement internal (not served).
package x8;

import com.google.android.gms.measurement.internal.zzks;

public class UploadMonitor {
    public UploadMonitor(zzks engine) {
    }

    public void zzZ() {
    }
}
