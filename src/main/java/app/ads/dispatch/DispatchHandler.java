/*
 * Adapts one wrapped object to many callback interfaces: each constructor stores its argument in
 * target and sets kind, and each interface method switches on kind, or just casts target, to pick
 * the type it works on. Several onSuccess_2 branches store the result in a field of the target
 * under a lock on the target and then call zzakb on it, while zzasi clears that field under the
 * same lock. apply drains the offline signal tables of a SQLiteDatabase into events or a report
 * and then empties them. The no-argument constructor instead holds an ArrayDeque stack that
 * pushRope and concatRopes use to join zzejr pieces into one balanced f5_2 tree.
 */
package app.ads.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.util.zzaq;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.p5_2;
import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzatk;
import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzblp;
import com.google.android.gms.internal.ads.zzblq;
import com.google.android.gms.internal.ads.zzblv;
import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzchb;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqr;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzcxw;
import com.google.android.gms.internal.ads.zzcyt;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzcze;
import com.google.android.gms.internal.ads.zzdif;
import com.google.android.gms.internal.ads.zzdil;
import com.google.android.gms.internal.ads.zzdiz;
import com.google.android.gms.internal.ads.zzdkc;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdkn;
import com.google.android.gms.internal.ads.zzdkp;
import com.google.android.gms.internal.ads.zzdmc;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdod;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzdqa;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdsa;
import com.google.android.gms.internal.ads.zzdsx;
import com.google.android.gms.internal.ads.zzdsy;
import com.google.android.gms.internal.ads.zzdto;
import com.google.android.gms.internal.ads.zzdug;
import com.google.android.gms.internal.ads.zzduy;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdzl;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzejr;
import com.google.android.gms.internal.ads.zzelb;
import com.google.android.gms.internal.ads.zziz;
import com.google.android.gms.internal.ads.zzjc;
import com.google.android.gms.internal.ads.zzsk;
import com.google.android.gms.internal.ads.zzsp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zztx;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvg;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Call a method only on an instance whose kind matches the type that method casts target to, or a
 * ClassCastException follows; for example onFailure always casts to zzdto, so it suits only the
 * zzdto constructor (kind 20).
 */
public final class DispatchHandler implements zzdzl, zztx, zzdqu, zzg, zzcze, zzdkc, zzdkp, zzdpx, zzdug, OnFailureListener, zzduy, zziz, InitializationStatus {
    // Selects which wrapped object the shared interface methods work on.
    public int kind;
    /**
     * Typed Object because its real class depends on kind; for kind 23 it is the ArrayDeque this
     * instance owns as its rope stack.
     */
    public final Object target;


    public DispatchHandler(zzatk target) {
        kind = 0;
        this.target = target;
    }

    public DispatchHandler(Pair target) {
        kind = 8;
        this.target = target;
    }

    public DispatchHandler(zzazo target) {
        kind = 4;
        this.target = target;
    }

    public DispatchHandler(zzbqy target) {
        kind = 14;
        this.target = target;
    }

    public DispatchHandler(zzcql target) {
        kind = 2;
        this.target = target;
    }

    public DispatchHandler(zzdif target) {
        kind = 11;
        this.target = target;
    }

    public DispatchHandler(zzdmc target) {
        kind = 16;
        this.target = target;
    }

    public DispatchHandler(zzdto target) {
        kind = 20;
        this.target = target;
    }

    public DispatchHandler(zzsk target) {
        kind = 12;
        this.target = target;
    }

    public DispatchHandler(zzug.zzo target) {
        kind = 1;
        this.target = target;
    }

    public DispatchHandler(zzug.zzu target) {
        kind = 3;
        this.target = target;
    }

    public DispatchHandler(zzzn target) {
        kind = 26;
        this.target = target;
    }

    public DispatchHandler(zzbza target) {
        kind = 6;
        this.target = target;
    }

    public DispatchHandler(zzcta target) {
        kind = 5;
        this.target = target;
    }

    public DispatchHandler(zzcxw target) {
        kind = 7;
        this.target = target;
    }

    public DispatchHandler(zzcyt target) {
        kind = 9;
        this.target = target;
    }

    public DispatchHandler(zzcyy target) {
        kind = 10;
        this.target = target;
    }

    public DispatchHandler(zzdiz target) {
        kind = 13;
        this.target = target;
    }

    public DispatchHandler(zzdkn target) {
        kind = 15;
        this.target = target;
    }

    public DispatchHandler(zzdmk target) {
        kind = 17;
        this.target = target;
    }

    public DispatchHandler(zzdmq target) {
        kind = 18;
        this.target = target;
    }

    public DispatchHandler(zzdsx target) {
        kind = 21;
        this.target = target;
    }

    public DispatchHandler(zzdsy target) {
        kind = 19;
        this.target = target;
    }

    public DispatchHandler(zzdvu target) {
        kind = 22;
        this.target = target;
    }

    public DispatchHandler(zzejr target) {
        kind = 24;
        this.target = target;
    }

    @Override
    public void onSuccess_2(Object result) {
        // Java matches case labels wherever they appear, so kinds 13 and 5 still reach their own
        // branches below default, and default handles every other kind, including 18 (zzdmq).
        switch (kind) {
            case 0:
                // A RemoteException is logged rather than rethrown, so the callback returns
                // normally.
                try {
                    ((zzatk) target).zzb((ParcelFileDescriptor) result);
                } catch (RemoteException e) {
                    zzd.zza("Service can't call client", e);
                }
                return;
            case 7:
                zzblv bannerAd = (zzblv) result;
                synchronized ((zzcxw) target) {
                    // The previous banner is destroyed before it is replaced, and zzakb runs only
                    // once the new one is stored, all under the lock zzasi also takes.
                    if (((zzcxw) target).g != null) {
                        ((zzcxw) target).g.destroy();
                    }
                    ((zzcxw) target).g = bannerAd;
                    ((zzcxw) target).g.zzakb();
                }
                return;
            case 9:
                zzbyy loadedAd = (zzbyy) result;
                synchronized ((zzcyt) target) {
                    ((zzcyt) target).g = loadedAd;
                    ((zzcyt) target).g.zzakb();
                }
                return;
            case 17:
                assignFirstResult(result);
                return;
            case 10:
                zzbnt nativeAd = (zzbnt) result;
                // Kind 10 stores what zzakr() returns into c, not the ad itself, and then calls
                // zzakb on the ad.
                synchronized ((zzcyy) target) {
                    ((zzcyy) target).c = nativeAd.zzakr();
                    nativeAd.zzakb();
                }
                return;
            default:
                assignSecondResult(result);
                return;
            case 13:
                zzblq interstitialAd = (zzblq) result;
                // The order holds under the target's lock: destroy the old ad, store the new one,
                // register the target on it, hand a zzblp to f, and only then call zzakb.
                synchronized ((zzdiz) target) {
                    if (((zzdiz) target).zzhgd != null) {
                        ((zzdiz) target).zzhgd.destroy();
                    }
                    ((zzdiz) target).zzhgd = interstitialAd;
                    interstitialAd.zza((zzdiz) target);
                    ((zzdil) ((zzdiz) target).f).zzb(new zzblp(interstitialAd, (zzdiz) target, (zzdil) ((zzdiz) target).f));
                    interstitialAd.zzakb();
                }
                return;
            case 5:
                ((zzblv) result).zzakb();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Catching InterruptedException clears the thread's interrupt flag, so it is set again
        // before code 2025 and -1 are reported to the target's c.
        if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        ((zzdto) target).c.zza(2025, -1L, e);
    }

    /**
     * Receives a SQLiteDatabase; kind 2 uploads and resets the offline signals, any other kind
     * hands the database to zzcqr.a, and both paths return null.
     */
    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 2:
                zzcql uploader = (zzcql) target;

                SQLiteDatabase database = (SQLiteDatabase) arg;

                ArrayList signals;
                // The flag from zzwr.zzqr() picks the path: when true, statistics and each signal
                // go out as zzdsa events through uploader.f; when false, they are packed into one
                // zzug.zzo report queued through uploader.a.
                if ((Boolean) zzwr.zzqr().zzd(zzabp.zzdal)) {
                    // The zzcqm values at indices 0, 1 and 2 go under the failed, total and
                    // last-successful keys; the session id is sent as an empty string whenever
                    // uploader.g.zzyu() returns true.
                    zzdsa uploadEvent = zzdsa.zzgx("oa_upload")
                            .zzu("oa_failed_reqs", String.valueOf(zzcqm.zza(database, 0)))
                            .zzu("oa_total_reqs", String.valueOf(zzcqm.zza(database, 1)))
                            .zzu("oa_upload_time", String.valueOf(zzr.zzky().currentTimeMillis()))
                            .zzu("oa_last_successful_time", String.valueOf(zzcqm.zzb(database, 2)))
                            .zzu("oa_session_id", uploader.g.zzyu() ? "" : uploader.e);
                    uploader.f.zzb(uploadEvent);

                    // Signals are read before zzcql.a gets them and before the rows are deleted
                    // further down, since after the delete nothing is left to send.
                    signals = zzcqm.zzb(database);

                    zzcql.a(database, signals);

                    Iterator iterator = signals.iterator();
                    while (iterator.hasNext()) {
                        zzug.zzo.zza signal = (zzug.zzo.zza) iterator.next();

                        zzdsa signalEvent = zzdsa.zzgx("oa_signals").zzu("oa_session_id", uploader.g.zzyu() ? "" : uploader.e);
                        zzug.zzm network = signal.zzoz();
                        String networkType = network.zzol() ? String.valueOf(network.zzom().zzv()) : "-1";
                        // zzdxl.zza maps each format enum to its name, and toString of the result
                        // becomes the field value.
                        String formats = zzdxl.zza(signal.zzoy(), Enum::name).toString();
                        signalEvent.zzu("oa_sig_ts", String.valueOf(signal.getTimestamp()))
                                .zzu("oa_sig_status", String.valueOf(signal.zzov().zzv()))
                                .zzu("oa_sig_resp_lat", String.valueOf(signal.zzow()))
                                .zzu("oa_sig_render_lat", String.valueOf(signal.zzox()))
                                .zzu("oa_sig_formats", formats)
                                .zzu("oa_sig_nw_type", networkType)
                                .zzu("oa_sig_wifi", String.valueOf(signal.zzpa().zzv()))
                                .zzu("oa_sig_airplane", String.valueOf(signal.zzpb().zzv()))
                                .zzu("oa_sig_data", String.valueOf(signal.zzpc().zzv()))
                                .zzu("oa_sig_nw_resp", String.valueOf(signal.zzpd()))
                                .zzu("oa_sig_offline", String.valueOf(signal.zzpe().zzv()))
                                .zzu("oa_sig_nw_state", String.valueOf(signal.zzpf().zzv()));
                        // Only signals where zzon() and zzol() both hold and the type is CELL get
                        // the cell type key.
                        if (network.zzon() && network.zzol() && network.zzom().equals(zzug.zzm.zzc.CELL)) {
                            signalEvent.zzu("oa_sig_cell_type", String.valueOf(network.zzoo().zzv()));
                        }

                        // One oa_signals event per signal, so an empty list sends only the
                        // oa_upload event.
                        uploader.f.zzb(signalEvent);
                    }
                } else {
                    signals = zzcqm.zzb(database);

                    zzug.zzo report = (zzug.zzo) ((zzelb) zzug.zzo.zzot().zzca(uploader.b.getPackageName()).zzcb(Build.MODEL).zzcj(zzcqm.zza(database, 0)).zze((Iterable) signals).zzck(zzcqm.zza(database, 1)).zzes(zzr.zzky().currentTimeMillis()).zzet(zzcqm.zzb(database, 2)).zzbiw());


                    zzcql.a(database, signals);

                    // The report and then the settings are each wrapped in a new DispatchHandler
                    // (kinds 1 and 3) so that zza(zzug.zzi.zza) can later copy them into a
                    // builder; zzcs gets 0 when uploader.d.zzeia is true and 2 otherwise.
                    uploader.a.zza(new DispatchHandler(report));
                    zzug.zzu settings = (zzug.zzu) ((zzelb) zzug.zzu.zzpn().zzcq(uploader.d.zzehy).zzcr(uploader.d.zzehz).zzcs(uploader.d.zzeia ? 0 : 2).zzbiw());

                    uploader.a.zza(new DispatchHandler(settings));

                    uploader.a.zza(zztw.zza.zza_2.OFFLINE_UPLOAD);
                }

                // Runs after either branch: a null where clause deletes every row of
                // offline_signal_contents, then the two counters in offline_signal_statistics are
                // each reset to 0 by separate updates.
                database.delete("offline_signal_contents", null, null);
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", 0);
                database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{"failed_requests"});

                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("value", 0);
                database.update("offline_signal_statistics", contentValues2, "statistic_name = ?", new String[]{"total_requests"});

                return null;
        }

        // Every kind other than 2 ends here, so target must be a zzazo (kind 4).
        zzazo request = (zzazo) target;
        zzcqr.a((SQLiteDatabase) arg, request);

        return null;
    }

    @Override
    public void zzh(View mediaView) {
    }

    /**
     * Clears the stored result under the same lock onSuccess_2 takes; default again covers kind 18
     * and any kind without its own label.
     */
    @Override
    public void zzasi() {
        switch (kind) {
            case 7:
                synchronized ((zzcxw) target) {
                    ((zzcxw) target).g = null;
                }
                return;
            case 9:
                synchronized ((zzcyt) target) {
                    ((zzcyt) target).g = null;
                }
                return;
            case 17:
                clearFirstResult();
                return;
            default:
                clearSecondResult();
                return;
            case 13:
                synchronized ((zzdiz) target) {
                    ((zzdiz) target).zzhgd = null;
                }
                return;
            case 10:
                synchronized ((zzcyy) target) {
                }
        }
    }

    @Override
    public void zzek() {
        zzjc.zzgd();
        ((zzjc) target).Y = true;
    }

    @Override
    public void zzkc() {
        ((zzbza) target).zzagp().onAdClicked();
    }

    /**
     * Kind 6: reports the impression through zzagq(), then calls zzamr() on zzagr().
     */
    @Override
    public void zzkd() {
        ((zzbza) target).zzagq().onAdImpression();
        ((zzbza) target).zzagr().zzamr();
    }

    /**
     * Kind 15: writes zzagj() of the target's zzaun(), cast to zzbqv, into output.zzhoh, replacing
     * any earlier value.
     */
    @Override
    public void zza(zzdpm output) {
        output.zzhoh = ((zzbqv) ((zzdkn) target).zzaun()).zzagj();
    }

    @Override
    public zzdzw zza(zzdqa request) {
        // The request must be a p0_2; its b and a are passed in that order and the target's zzdzw
        // is returned as is.
        p0_2 pending = (p0_2) request;
        return ((zzdkn) target).zza(pending.b, pending.a);
    }

    /**
     * Kind 11 builds from the request through zzdif.a, kind 14 ignores the request and returns the
     * wrapped zzbqy itself, and every other kind goes through zzdmc.a (kind 16).
     */
    @Override
    public zzbqy zzc(zzdkm request) {
        zzbqy y;
        switch (kind) {
            case 11:
                y = ((zzdif) target).a(request);
                break;
            case 14:
                y = (zzbqy) target;
                break;
            default:
                y = ((zzdmc) target).a(request);
        }
        return y;
    }

    /**
     * Kind 25: the code goes to the player's S first, then to the static zzjc.zzx.
     */
    @Override
    public void zzx(int errorCode) {
        ((zzjc) target).S.zzw(errorCode);
        zzjc.zzx(errorCode);
    }

    @Override
    public void zzc(int code, long content1, long content2) {
        ((zzjc) target).S.zza(code, content1, content2);
        zzjc.zzb(code, content1, content2);
    }

    /**
     * Kind 19: content is a start time in milliseconds and the elapsed time is passed on; a
     * content of 1000 with the clock at 1500 sends 500.
     */
    @Override
    public void zza(int code, long content) {
        ((zzdsy) target).zzh(code, System.currentTimeMillis() - content);
    }

    @Override
    public void zza(int code, long content, String message) {
        ((zzdsy) target).zzb(code, System.currentTimeMillis() - content, message);
    }

    /**
     * A GeneralSecurityException is turned into false, so the caller cannot tell it apart from a
     * plain false result.
     */
    @Override
    public boolean zzb(File file) {
        try {
            return ((zzdsx) target).zzb(file);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Kind 1 sets the wrapped report via zzb; any other kind calls zzbij() on builder.zzod(),
     * applies the wrapped zzug.zzu with zzb, and passes that back to builder.zza.
     */
    @Override
    public void zza(zzug.zzi.zza builder) {
        switch (kind) {
            case 1:
                builder.zzb((zzug.zzo) target);
                break;
            default:
                builder.zza(builder.zzod().zzbij().zzb((zzug.zzu) target));
        }
    }

    /**
     * Kind 5 turns the throwable into a zzvg through the target's a.zzagj(), hands it to d and
     * logs its errorCode; kind 0 sends zzaq.zzc(throwable) to the client, logging a
     * RemoteException; other kinds do nothing.
     */
    @Override
    public void zzb(Throwable throwable) {
        switch (kind) {
            case 5:
                zzvg error = ((zzcta) target).a.zzagj().zze(throwable);
                ((zzcta) target).d.zzc(error);
                zzdod.zza(error.errorCode, throwable, "DelayedBannerAd.onFailure");
                break;
            case 0:
                try {
                    ((zzatk) target).zza(zzaq.zzc(throwable));
                    break;
                } catch (RemoteException e) {
                    zzd.zza("Service can't call client", e);
                }
        }
    }

    /**
     * A new single-entry map is built on each call.
     */
    @Override
    public Map getAdapterStatusMap() {
        HashMap map = new HashMap();
        map.put("com.google.android.gms.ads.MobileAds", new MobileAdsAdapterStatus());
        return map;
    }

    /**
     * Kind 8 sends the pair's first and second, which must both be Strings, to obj as a zzxt app
     * event; every other kind casts obj to zzsp and passes it target as a zzsk.
     */
    @Override
    public void zzp(Object obj) throws RemoteException {
        switch (kind) {
            default:
                ((zzsp) obj).zza((zzsk) target);
                break;
            case 8:
                Pair pair = (Pair) target;
                ((zzxt) obj).onAppEvent((String) pair.first, (String) pair.second);
        }
    }

    /**
     * Kind 17: zzakb runs inside the lock, so clearFirstResult cannot null f between the store and
     * the call.
     */
    private final void assignFirstResult(Object obj) {
        zzchb result = (zzchb) obj;

        synchronized ((zzdmk) target) {
            ((zzdmk) target).f = result;
            ((zzdmk) target).f.zzakb();
        }
    }

    private final void clearFirstResult() {
        synchronized ((zzdmk) target) {
            ((zzdmk) target).f = null;
        }
    }

    private final void assignSecondResult(Object obj) {
        zzchb result = (zzchb) obj;

        synchronized ((zzdmq) target) {
            ((zzdmq) target).d = result;
            ((zzdmq) target).d.zzakb();
        }
    }

    private final void clearSecondResult() {
        synchronized ((zzdmq) target) {
            ((zzdmq) target).d = null;
        }
    }

    /**
     * Kind 23 starts with an empty stack; pushRope and concatRopes need this constructor or the
     * ConstructorTag one, which delegates here.
     */
    public DispatchHandler() {
        this.kind = 23;
        this.target = new ArrayDeque();
    }

    /**
     * The tag is not stored; it only selects this overload, which wraps a zzjc as kind 25.
     */
    public DispatchHandler(zzjc player, p5_2 tag) {
        kind = 25;
        kind = 25;
        this.target = player;
    }

    public DispatchHandler(ConstructorTag tag) {
        this();
    }

    // Pushes the leaves of a rope onto the stack, merging smaller pieces so the result stays balanced.
    public void pushRope(zzejr rope) {
        f5_2 node;
        // Walks down until zzbgn() returns true: for each f5_2 node, d is pushed recursively first
        // and the loop then moves into e, so pieces reach the stack in order; a piece that fails
        // zzbgn() and is not an f5_2 throws IllegalArgumentException.
        for (; !rope.zzbgn(); rope = node.e) {
            if (!(rope instanceof f5_2)) {
                throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + rope.getClass());
            }
            node = (f5_2) rope;
            this.pushRope(node.d);
        }

        int size = rope.size();
        // An exact hit in f5_2.h keeps its index; otherwise the insertion point minus one is used,
        // e.g. a size between the entries at 1 and 2 returns -3, which becomes -2 and then 1.
        int depth = Arrays.binarySearch(f5_2.h, size);
        if (depth < 0) {
            depth++;
            depth = -depth - 1;
        }

        // A stack top below the limit one step above this depth is merged with its small neighbors
        // before this piece goes on; otherwise the piece is pushed alone.
        int limit = f5_2.i(depth + 1);
        if (!((ArrayDeque) this.target).isEmpty() && ((zzejr) ((ArrayDeque) this.target).peek()).size() < limit) {
            // Older entries below this depth's own limit are prepended one by one, each as the
            // first argument of a new f5_2, so order is kept.
            int smallerLimit = f5_2.i(depth);

            zzejr merged = (zzejr) ((ArrayDeque) this.target).pop();
            while (!((ArrayDeque) this.target).isEmpty() && ((zzejr) ((ArrayDeque) this.target).peek()).size() < smallerLimit) {
                zzejr left = (zzejr) ((ArrayDeque) this.target).pop();
                merged = new f5_2(left, merged);
            }

            f5_2 combined = new f5_2(merged, rope);
            // Keeps absorbing stack tops while each is below the limit one step above the depth of
            // combined's length c, using the same index rule; it stops at the first big enough
            // entry or an empty stack.
            while (!((ArrayDeque) this.target).isEmpty()) {
                int length = combined.c;
                int index = Arrays.binarySearch(f5_2.h, length);
                if (index < 0) {
                    index++;
                    index = -index - 1;
                }
                index++;
                int nextLimit = f5_2.i(index);
                if (((zzejr) ((ArrayDeque) this.target).peek()).size() >= nextLimit) {
                    break;
                }

                zzejr left = (zzejr) ((ArrayDeque) this.target).pop();
                combined = new f5_2(left, combined);
            }

            ((ArrayDeque) this.target).push(combined);
            return;
        }
        ((ArrayDeque) this.target).push(rope);
    }

    /**
     * Needs a kind 23 instance. Both inputs are pushed, the top becomes result, and every
     * remaining entry, including any left from before, is joined in front of it, so first's pieces
     * precede second's and the stack ends empty.
     */
    public zzejr concatRopes(zzejr first, zzejr second) {
        this.pushRope(first);
        this.pushRope(second);
        zzejr result = (zzejr) ((ArrayDeque) this.target).pop();

        while (!((ArrayDeque) this.target).isEmpty()) {
            zzejr left = (zzejr) ((ArrayDeque) this.target).pop();
            result = new f5_2(left, result);
        }

        return result;
    }
}
