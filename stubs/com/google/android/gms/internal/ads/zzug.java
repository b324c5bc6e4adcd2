// Stand-in for a Google Mobile Ads SDK internal (not served).
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzug {
    public interface Value {
        int zzv();
    }

    public interface Builder {
        Builder zzca(String value);

        Builder zzcb(String value);

        Builder zzcj(int value);

        Builder zze(Iterable values);

        Builder zzck(int value);

        Builder zzes(long value);

        Builder zzet(long value);

        Builder zzcq(int value);

        Builder zzcr(int value);

        Builder zzcs(int value);

        Builder zzbij();

        Object zzb(zzu settings);

        Object zzbiw();
    }

    public static class zzi {
        public interface zza {
            void zzb(zzo report);

            Builder zzod();

            void zza(Object settings);
        }
    }

    public interface zzm {
        boolean zzol();

        zzc zzom();

        boolean zzon();

        Value zzoo();

        enum zzc {
            CELL;

            public int zzv() {
                return 0;
            }
        }
    }

    public static class zzo extends zzelb {
        public static Builder zzot() {
            return null;
        }

        public interface zza {
            zzm zzoz();

            List<Enum<?>> zzoy();

            long getTimestamp();

            Value zzov();

            long zzow();

            long zzox();

            Value zzpa();

            Value zzpb();

            Value zzpc();

            int zzpd();

            Value zzpe();

            Value zzpf();
        }
    }

    public static class zzu extends zzelb {
        public static Builder zzpn() {
            return null;
        }
    }
}
