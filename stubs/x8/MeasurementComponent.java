// Stand-in for a Firebase measurement internal (not served).
package x8;

import com.google.android.gms.measurement.internal.zzfs;

public interface MeasurementComponent {
    void zzaw();

    zzfs zzaz();
}
