/*
 * Packs thirty different one-shot actions into a single Runnable. Each constructor stores a fixed
 * kind code and two Object slots, argument and target. run() switches on kind, casts both slots
 * back to the types that constructor took, and performs that action. The actions cover ad
 * callbacks, media resource release, queue hand-off, view content scanning, measurement start-up,
 * upload wiring, task continuations and listener delivery. Instances share no state of their own:
 * everything they touch lives in the objects passed in, and the thread is chosen by whoever posts
 * the runnable.
 */
package app.ads.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.s1_2;
import com.google.android.gms.internal.ads.t6_2;
import com.google.android.gms.internal.ads.zzab;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzbaa;
import com.google.android.gms.internal.ads.zzdrv;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzdwb;
import com.google.android.gms.internal.ads.zzdwy;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzl;
import com.google.android.gms.internal.ads.zzean;
import com.google.android.gms.internal.ads.zzeao;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzka;
import com.google.android.gms.internal.ads.zzm;
import com.google.android.gms.internal.ads.zzqj;
import com.google.android.gms.internal.ads.zzrj;
import com.google.android.gms.internal.ads.zzrp;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzec;
import com.google.android.gms.measurement.internal.zzee;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzfd;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzih;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.d_2;
import com.google.android.gms.tasks.e_2;
import com.google.android.gms.tasks.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * The three fields are final and set only by the constructors. Changing a kind value or the slot a
 * constructor fills would make the matching cast in run() throw ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Its runtime type depends on kind. For kinds 0, 1, 3, 11, 12, 13, 20 and 29 it holds the
     * first constructor parameter; for all other kinds it holds the second.
     */
    public final Object argument;
    /**
     * Holds the other constructor parameter, cast in run() according to kind.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Scratch locals used by two cases. index is the loop counter for kind 5. pending is a
        // flag for kind 14 that starts at 1 and drops to 0 when no run was scheduled.
        int index = 0;
        int pending = 1;
        switch (i) {
            case 0:
                // Kinds 0 and 1 do the same thing for two owner types: they pass the stored string
                // to zzel on the owner's b field.
                zzdrv owner = (zzdrv) this.argument;
                String str = (String) this.target;
                owner.b.zzel(str);
                return;
            case 1:
                zzdss otherOwner = (zzdss) this.argument;
                String str2 = (String) this.target;
                otherOwner.b.zzel(str2);
                return;
            case 2:
                // Delegates to the static q, with the host first and the item second.
                s1_2.q((s1_2) this.target, (zzdwy) this.argument);
                return;
            case 3:
                // Kind 3 delivers a future's outcome to a callback. On each path exactly one of
                // zzb or onSuccess_2 is called.
                Future future = (Future) this.argument;
                // Fast path for zzeao futures. A non-null throwable from zzean.zza is reported at
                // once and the read below is skipped. A null result falls through to the normal
                // read.
                if (future instanceof zzeao) {
                    Throwable failure = zzean.zza((zzeao) future);
                    if (failure != null) {
                        ((zzdzl) this.target).zzb(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // An ExecutionException is unwrapped to its cause so the callback sees the
                    // task's own error. RuntimeException and Error are passed on as they are.
                    result = zzdzk.zza((Future) this.argument);
                } catch (ExecutionException e) {
                    ((zzdzl) this.target).zzb(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((zzdzl) this.target).zzb(e);
                    return;
                } catch (Error e) {
                    ((zzdzl) this.target).zzb(e);
                    return;
                }
                ((zzdzl) this.target).onSuccess_2(result);
                return;
            case 4:
                ((zzik) this.target).b.zzc((zzht) this.argument);
                return;
            case 5:
                // Kind 5 releases the holder's resource and clears c, so a later pass finds null
                // and skips the release. It then calls disable on every value in the source's o
                // collection.
                t6_2 holder = (t6_2) this.argument;
                zzka resource = holder.c;
                if (resource != null) {
                    resource.release();
                    holder.c = null;
                }
                // The size is read once before the loop. With three entries, for example, disable
                // is called for indices 0, 1 and 2 in that order.
                int size = ((q6_2) this.target).o.size();
                while (index < size) {
                    ((q6_2) this.target).o.valueAt(index).disable();
                    index++;
                }
                return;
            case 6:
                ((q6_2) this.target).e.zzb((IOException) this.argument);
                return;
            case 7:
                // If put is interrupted, the interrupt status is set again so code further up the
                // stack can still see it. No retry is made.
                try {
                    ((zzm) this.target).b.put((zzab) this.argument);
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 8:
                ((zzqj) this.target).b.zzk((zzht) this.argument);
                return;
            case 9:
                ((zzqj) this.target).b.zzb((Surface) this.argument);
                return;
            case 10:
                // Kind 10 scans a view for content and may hand the collected data to fetchTask.d.
                // Any view tagged with the task's m value is skipped.
                zzrp fetchTask = (zzrp) this.target;
                View view = (View) this.argument;
                Objects.requireNonNull(fetchTask);
                try {
                    // Builds a fresh data object on every run from the task's f to l fields and
                    // its o field.
                    zzrj contentData = new zzrj(fetchTask.f, fetchTask.g, fetchTask.h, fetchTask.i, fetchTask.j, fetchTask.k, fetchTask.l, fetchTask.o);
                    Context context = zzr.zzku().getContext();
                    // The tag check runs only when a context exists and m is non-empty. The tag's
                    // resource id is looked up by name, using a configured flag value and the app
                    // package. A view whose tag equals m returns before any scanning.
                    if (context != null && !TextUtils.isEmpty(fetchTask.m)) {
                        Resources resources = context.getResources();
                        zzaba<String> tagIdFlag = zzabp.zzcny;
                        String tag = (String) view.getTag(resources.getIdentifier(zzwr.zzqr().zzd(tagIdFlag), "id", context.getPackageName()));
                        if (tag != null && tag.equals(fetchTask.m)) {
                            return;
                        }
                    }
                    // fetchTask.a walks the view, fills contentData and returns two counts. zzmg
                    // is called on the data before the counts are checked.
                    k0.ViewScanResult counts = fetchTask.a(view, contentData);
                    contentData.zzmg();
                    // Nothing is handed on when both counts are zero. A non-zero secondaryCount
                    // always reaches zzc. With secondaryCount 0, zzc runs only if contentData.k is
                    // non-zero and d.zza returns false. Example: primary 2, secondary 0, k 0 gives
                    // no zzc call, and zza is never evaluated.
                    if (counts.primaryCount != 0 || counts.secondaryCount != 0) {
                        int secondCount = counts.secondaryCount;
                        if ((secondCount != 0 || contentData.k != 0) && (secondCount != 0 || !fetchTask.d.zza(contentData))) {
                            fetchTask.d.zzc(contentData);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is logged through zzazk and the zzkv reporter and then
                    // swallowed, so run() returns normally.
                    zzazk.zzc("Exception in fetchContentOnUIThread", e);
                    zzr.zzkv().zza(e, "ContentFetchTask.fetchContent");
                }
                return;
            case 11:
                zzbaa source = (zzbaa) this.argument;
                Future dependentFuture = (Future) this.target;
                // Kind 11 propagates cancellation in one direction only. If the source is
                // cancelled, the dependent future is cancelled with interruption allowed;
                // otherwise nothing happens.
                if (source.isCancelled()) {
                    dependentFuture.cancel(true);
                    return;
                }
                return;
            case 12:
                // Kind 12 passes the initializer's h field to the listener.
                zzzn initializer = (zzzn) this.argument;
                ((OnInitializationCompleteListener) this.target).onInitializationComplete(initializer.h);
                return;
            // Kind 13 calls getRewardedVideoAdInstance and discards its return value.
            case 13:
                ((zzzn) this.argument).getRewardedVideoAdInstance((Context) this.target);
                return;
            case 14:
                ((x8.MeasurementComponent) this.argument).zzaw();
                // Kind 14 first calls zzaw on the component. When zzaa.zza() is false, the task
                // runs inline: scheduledTime is cleared before runScheduled is called, and
                // runScheduled is called only if scheduledTime was non-zero, so a repeated pass
                // finds 0 and does nothing. When zzaa.zza() is true, this same runnable is posted
                // again through zzaz().zzp.
                if (!zzaa.zza()) {
                    if (((x8.DelayedTask) this.target).scheduledTime == 0L) {
                        pending = 0;
                    }
                    ((x8.DelayedTask) this.target).scheduledTime = 0L;
                    if (pending != 0) {
                        ((x8.DelayedTask) this.target).runScheduled();
                        return;
                    }
                    return;
                }
                ((x8.MeasurementComponent) this.argument).zzaz().zzp(this);
                return;
            case 15:
                // Kind 15 finishes measurement start-up after a zzg check on zzaz(). Each
                // component is created, its start method called, and then stored in its field, one
                // after another in a fixed order.
                zzfv measurement = (zzfv) this.target;
                zzgy config = (zzgy) this.argument;
                measurement.zzaz().zzg();
                measurement.g.zzs.zzaw();
                zzan stateComponent = new zzan(measurement);
                stateComponent.zzv();
                measurement.v = stateComponent;
                zzec idComponent = new zzec(measurement, config.f);
                idComponent.zzb();
                measurement.w = idComponent;
                zzee storeComponent = new zzee(measurement);
                storeComponent.zzb();
                measurement.t = storeComponent;
                zzjo serviceComponent = new zzjo(measurement);
                serviceComponent.zzb();
                measurement.u = serviceComponent;
                measurement.l.zzw();
                measurement.h.zzw();
                // Runs after l and h are started and reaches the id component through the field
                // just assigned.
                measurement.w.zzc();
                zzej infoLog = measurement.zzay().zzi();
                measurement.g.zzh();
                // Logs the start-up line with a fixed numeric value, followed by a hint for
                // enabling verbose logging.
                infoLog.zzb("App measurement initialized, version", 46000L);
                measurement.zzay().zzi().zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = idComponent.zzl();
                // The debug hints are logged only when b is empty. If zzv().u(appId) is true, the
                // log explains how to turn the faster mode off. Otherwise it explains how to turn
                // it on, with the appId text appended; a null appId appends the text null.
                if (TextUtils.isEmpty(measurement.b)) {
                    if (measurement.zzv().u(appId)) {
                        measurement.zzay().zzi().zza("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        zzej debugLog = measurement.zzay().zzi();
                        String appIdText = String.valueOf(appId);
                        debugLog.zza(appIdText.length() != 0 ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(appIdText) : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
                    }
                }
                measurement.zzay().zzc().zza("Debug-level message logging enabled");
                // A mismatch between C and D.get() is logged as a warning with both values, but
                // start-up continues anyway.
                if (measurement.C != measurement.D.get()) {
                    measurement.zzay().zzd().zzc("Not all components initialized", measurement.C, measurement.D.get());
                }
                // x becomes true only after every component above is stored. zzH then runs with
                // config.g.
                measurement.x = true;
                ((zzfv) this.target).zzH(((zzgy) this.argument).g);
                return;
            case 16:
                ((zzgn) this.target).a.a();
                if (((com.google.android.gms.measurement.internal.zzab) this.argument).zzc.zza() == null) {
                    zzks service = ((zzgn) this.target).a;
                    com.google.android.gms.measurement.internal.zzab property = (com.google.android.gms.measurement.internal.zzab) this.argument;
                    Objects.requireNonNull(service);
                    // checkNotNull throws a NullPointerException for a null zza before t is
                    // reached.
                    zzp appData = service.t(Preconditions.checkNotNull(property.zza));
                    if (appData != null) {
                        service.i(property, appData);
                        return;
                    }
                    return;
                }
                zzks otherService = ((zzgn) this.target).a;
                com.google.android.gms.measurement.internal.zzab otherProperty = (com.google.android.gms.measurement.internal.zzab) this.argument;
                Objects.requireNonNull(otherService);
                zzp otherAppData = otherService.t(Preconditions.checkNotNull(otherProperty.zza));
                if (otherAppData != null) {
                    otherService.l(otherProperty, otherAppData);
                    return;
                }
                return;
            // Kind 17 calls h with the stored Boolean and a fixed second argument of true.
            case 17:
                ((zzia) this.target).h((Boolean) this.argument, true);
                return;
            case 18:
                // Kind 18 sends the current screen to the remote service. When none is bound it
                // logs the failure and returns without retrying.
                zzjo client = (zzjo) this.target;
                zzeb remoteService = client.c;
                if (remoteService == null) {
                    client.zzs.zzay().zzd().zza("Failed to send current screen to service");
                    return;
                }
                // f() runs only after a successful send. A RemoteException skips f() and is logged
                // instead.
                try {
                    zzih screen = (zzih) this.argument;
                    // A null screen sends 0 and two nulls in place of its fields, still with the
                    // package name.
                    if (screen == null) {
                        remoteService.zzq(0L, null, null, client.zzs.zzau().getPackageName());
                    } else {
                        remoteService.zzq(screen.zzc, screen.zza, screen.zzb, client.zzs.zzau().getPackageName());
                    }
                    ((zzjo) this.target).f();
                    return;
                } catch (RemoteException e) {
                    ((zzjo) this.target).zzs.zzay().zzd().zzb("Failed to send current screen to the service", e);
                    return;
                }
            case 19:
                // Kind 19 passes the connection's c field and the component name to the static
                // zzjo.i.
                zzjo.i(((zzjn) this.target).c, (ComponentName) this.argument);
                return;
            case 20:
                ((zzks) this.argument).a();
                // Kind 20 runs a() and a zzg check, then appends the runnable to p, creating the
                // list if it is missing. o() is called last, once the runnable is already in the
                // list.
                zzks uploader = (zzks) this.argument;
                Runnable runnable = (Runnable) this.target;
                uploader.zzaz().zzg();
                if (uploader.p == null) {
                    uploader.p = new ArrayList<>();
                }
                uploader.p.add(runnable);
                ((zzks) this.argument).o();
                return;
            // Kind 21 passes the callback to zzU on the service's a.zzq().
            case 21:
                ((AppMeasurementDynamiteService) this.target).a.zzq().zzU((DynamiteCallback) this.argument);
                return;
            case 22:
                // Kind 22 wires the upload engine after a zzg check. Each component is created,
                // started with zzZ and stored in a fixed order. The helper is stored without a
                // start call.
                zzks engine = (zzks) this.target;
                zzkt options = (zzkt) this.argument;
                engine.zzaz().zzg();
                engine.k = new zzfd(engine);
                x8.UploadStore store = new x8.UploadStore(engine);
                store.zzZ();
                engine.c = store;
                // checkNotNull throws if a is null. At that point k and c are already assigned and
                // the later components are not.
                engine.zzg().b = Preconditions.checkNotNull(engine.a);
                zzjp sessionComponent = new zzjp(engine);
                sessionComponent.zzZ();
                engine.i = sessionComponent;
                x8.UploadQueue queue = new x8.UploadQueue(engine);
                queue.zzZ();
                engine.f = queue;
                x8.UploadMonitor monitor = new x8.UploadMonitor(engine);
                monitor.zzZ();
                engine.h = monitor;
                zzkg utilComponent = new zzkg(engine);
                utilComponent.zzZ();
                engine.e = utilComponent;
                engine.d = new x8.UploadHelper(engine);
                // A difference between q and r is only logged. m is still set and zzQ still runs.
                if (engine.q != engine.r) {
                    engine.zzay().zzd().zzc("Not all upload components initialized", engine.q, engine.r);
                }
                engine.m = true;
                ((zzks) this.target).zzQ();
                return;
            case 23:
                // Kind 23 runs a value-returning continuation. If the source task was cancelled,
                // the result task is cancelled through c() and the continuation is never called.
                if (((Task) this.argument).isCanceled()) {
                    ((a9.ContinuationCallback) this.target).resultTask.c();
                    return;
                }
                Object continuationResult;
                try {
                    // The continuation's value completes the result task through b(). For a
                    // RuntimeExecutionException, the result fails with its cause when the cause is
                    // an Exception, and with the wrapper itself otherwise.
                    continuationResult = ((Continuation) ((a9.ContinuationCallback) this.target).continuation).then((Task) this.argument);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((a9.ContinuationCallback) this.target).resultTask.a((Exception) e.getCause());
                        return;
                    } else {
                        ((a9.ContinuationCallback) this.target).resultTask.a(e);
                        return;
                    }
                } catch (Exception e) {
                    ((a9.ContinuationCallback) this.target).resultTask.a(e);
                    return;
                }
                ((a9.ContinuationCallback) this.target).resultTask.b(continuationResult);
                return;
            case 24:
                Task nextTask;
                try {
                    // Kind 24 runs a continuation that returns a task. The source's cancellation
                    // is not checked first. Exceptions thrown by the continuation fail the result
                    // task, unwrapped the same way as in kind 23.
                    nextTask = (Task) ((Continuation) ((a9.ContinuationCallback) this.target).continuation).then((Task) this.argument);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((a9.ContinuationCallback) this.target).resultTask.a((Exception) e.getCause());
                        return;
                    } else {
                        ((a9.ContinuationCallback) this.target).resultTask.a(e);
                        return;
                    }
                } catch (Exception e) {
                    ((a9.ContinuationCallback) this.target).resultTask.a(e);
                    return;
                }
                // A null task is reported to onFailure as a NullPointerException. Otherwise the
                // callback is registered as success, failure and cancel listener on the
                // main-thread executor, so it is told whichever outcome the returned task reaches.
                if (nextTask == null) {
                    ((a9.ContinuationCallback) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    nextTask.addOnSuccessListener(executor, (a9.ContinuationCallback) this.target);
                    nextTask.addOnFailureListener(executor, (a9.ContinuationCallback) this.target);
                    nextTask.addOnCanceledListener(executor, (a9.ContinuationCallback) this.target);
                    return;
                }
            case 25:
                // Kinds 25 to 27 deliver an outcome to the holder's listener. The null check and
                // the call both happen under the holder's b lock, and a null c means no call is
                // made.
                synchronized (((c_2) this.target).b) {
                    if (((c_2) this.target).c != null) {
                        ((c_2) this.target).c.onComplete((Task) this.argument);
                    }
                }
                return;
            case 26:
                // A null exception makes checkNotNull throw while the lock is still held.
                synchronized (((d_2) this.target).b) {
                    if (((d_2) this.target).c != null) {
                        ((d_2) this.target).c.onFailure(Preconditions.checkNotNull(((Task) this.argument).getException()));
                    }
                }
                return;
            case 27:
                // The result is read with getResult inside the lock and passed to onSuccess.
                synchronized (((e_2) this.target).b) {
                    if (((e_2) this.target).c != null) {
                        ((e_2) this.target).c.onSuccess(((Task) this.argument).getResult());
                    }
                }
                return;
            case 28:
                Task continuedTask;
                try {
                    // Kind 28 applies a success continuation to the source task's result. Unlike
                    // kinds 23 and 24, errors go to the callback's onFailure instead of directly
                    // to resultTask. A CancellationException cancels the result task through c().
                    continuedTask = ((SuccessContinuation) ((a9.ContinuationCallback) this.target).continuation).then(((Task) this.argument).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((a9.ContinuationCallback) this.target).onFailure((Exception) e.getCause());
                        return;
                    } else {
                        ((a9.ContinuationCallback) this.target).onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    switch (((a9.ContinuationCallback) this.target).kind) {
                        case 1:
                            ((a9.ContinuationCallback) this.target).resultTask.c();
                            return;
                        default:
                            ((a9.ContinuationCallback) this.target).resultTask.c();
                            return;
                    }
                } catch (Exception e) {
                    ((a9.ContinuationCallback) this.target).onFailure(e);
                    return;
                }
                // Null and non-null returned tasks are handled the same way as in kind 24.
                if (continuedTask == null) {
                    ((a9.ContinuationCallback) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    continuedTask.addOnSuccessListener(executor, (a9.ContinuationCallback) this.target);
                    continuedTask.addOnFailureListener(executor, (a9.ContinuationCallback) this.target);
                    continuedTask.addOnCanceledListener(executor, (a9.ContinuationCallback) this.target);
                    return;
                }
            default:
                // Covers every kind outside 0 to 28, which the constructors set only as 29. The
                // Callable's value goes to b. An Exception goes to a unchanged; any other
                // Throwable, such as an Error, is wrapped in a RuntimeException so that a receives
                // an Exception in both cases.
                try {
                    ((g_2) this.argument).b(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    ((g_2) this.argument).a(e);
                    return;
                } catch (Throwable th) {
                    ((g_2) this.argument).a(new RuntimeException(th));
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom form, built by zzdwb from this runnable with the callback
        // added. Every other kind uses Object's default text.
        switch (this.kind) {
            case 3:
                return zzdwb.zzw(this).zzy((zzdzl) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Each constructor sets kind to a constant unique to its parameter list, and run() depends on
     * that pairing.
     */
    public DispatchRunnable(zzdrv owner, String str) {
        this.kind = 0;
        this.argument = owner;
        this.target = str;
    }

    public DispatchRunnable(zzdss owner, String str) {
        this.kind = 1;
        this.argument = owner;
        this.target = str;
    }

    public DispatchRunnable(s1_2 host, zzdwy item) {
        this.kind = 2;
        this.target = host;
        this.argument = item;
    }

    public DispatchRunnable(Future future, zzdzl callback) {
        this.kind = 3;
        this.argument = future;
        this.target = callback;
    }

    public DispatchRunnable(zzik owner, zzht value) {
        this.kind = 4;
        this.target = owner;
        this.argument = value;
    }

    public DispatchRunnable(q6_2 source, t6_2 holder) {
        this.kind = 5;
        this.target = source;
        this.argument = holder;
    }

    public DispatchRunnable(q6_2 source, IOException error) {
        this.kind = 6;
        this.target = source;
        this.argument = error;
    }

    public DispatchRunnable(zzm dispatcher, zzab request) {
        this.kind = 7;
        this.target = dispatcher;
        this.argument = request;
    }

    public DispatchRunnable(zzqj owner, zzht value) {
        this.kind = 8;
        this.target = owner;
        this.argument = value;
    }

    public DispatchRunnable(zzqj owner, Surface surface) {
        this.kind = 9;
        this.target = owner;
        this.argument = surface;
    }

    public DispatchRunnable(zzrp fetchTask, View view) {
        this.kind = 10;
        this.target = fetchTask;
        this.argument = view;
    }

    public DispatchRunnable(zzbaa source, Future future) {
        this.kind = 11;
        this.argument = source;
        this.target = future;
    }

    public DispatchRunnable(zzzn initializer, OnInitializationCompleteListener listener) {
        this.kind = 12;
        this.argument = initializer;
        this.target = listener;
    }

    public DispatchRunnable(zzzn initializer, Context context) {
        this.kind = 13;
        this.argument = initializer;
        this.target = context;
    }

    public DispatchRunnable(x8.DelayedTask task, x8.MeasurementComponent component) {
        this.kind = 14;
        this.target = task;
        this.argument = component;
    }

    public DispatchRunnable(zzfv measurement, zzgy config) {
        this.kind = 15;
        this.target = measurement;
        this.argument = config;
    }

    public DispatchRunnable(zzgn owner, com.google.android.gms.measurement.internal.zzab property) {
        this.kind = 16;
        this.target = owner;
        this.argument = property;
    }

    public DispatchRunnable(zzia owner, Boolean value) {
        this.kind = 17;
        this.target = owner;
        this.argument = value;
    }

    public DispatchRunnable(zzjo client, zzih screen) {
        this.kind = 18;
        this.target = client;
        this.argument = screen;
    }

    public DispatchRunnable(zzjn connection, ComponentName componentName) {
        this.kind = 19;
        this.target = connection;
        this.argument = componentName;
    }

    /**
     * Here argument holds the service and target the runnable, the opposite of the layout most
     * constructors use.
     */
    public DispatchRunnable(zzks service, Runnable runnable) {
        this.kind = 20;
        this.argument = service;
        this.target = runnable;
    }

    public DispatchRunnable(AppMeasurementDynamiteService service, DynamiteCallback callback) {
        this.kind = 21;
        this.target = service;
        this.argument = callback;
    }

    public DispatchRunnable(zzks service, zzkt options) {
        this.kind = 22;
        this.target = service;
        this.argument = options;
    }

    /**
     * Kinds 24 and 28 take the same two values as this one and are told apart only by their marker
     * parameter.
     */
    public DispatchRunnable(a9.ContinuationCallback callback, Task task) {
        this.kind = 23;
        this.target = callback;
        this.argument = task;
    }

    // The third argument only selects this overload.
    public DispatchRunnable(a9.ContinuationCallback callback, Task task, android.support.v4.media.a_2 marker) {
        this.kind = 24;
        this.target = callback;
        this.argument = task;
    }

    // The third argument only selects this overload.
    public DispatchRunnable(a9.ContinuationCallback callback, Task task, android.support.v4.media.b_2 marker) {
        this.kind = 28;
        this.target = callback;
        this.argument = task;
    }

    public DispatchRunnable(c_2 listenerHolder, Task task) {
        this.kind = 25;
        this.target = listenerHolder;
        this.argument = task;
    }

    public DispatchRunnable(d_2 listenerHolder, Task task) {
        this.kind = 26;
        this.target = listenerHolder;
        this.argument = task;
    }

    public DispatchRunnable(e_2 listenerHolder, Task task) {
        this.kind = 27;
        this.target = listenerHolder;
        this.argument = task;
    }

    /**
     * This is the only kind run() reaches through its default branch.
     */
    public DispatchRunnable(g_2 resultTask, Callable callable) {
        this.kind = 29;
        this.argument = resultTask;
        this.target = callable;
    }
}
