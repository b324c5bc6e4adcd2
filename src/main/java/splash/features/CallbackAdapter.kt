/*
 * Forwards callbacks from several unrelated interfaces (an image transcoder, rewarded-video ad
 * events, task listeners, connection callbacks and a leveled logger) to one target object. Each
 * constructor stores its argument in two_field and a number in switching_field. Each callback
 * casts two_field to the type it expects and delegates to it. So an instance only works for the
 * callbacks that match the constructor used. Any other callback fails with a ClassCastException
 * when it runs, not when the object is built.
 */
package splash.features

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import androidx.datastore.core.DataStore
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.a_2
import com.google.android.gms.common.api.internal.zabt
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzej
import com.google.android.gms.measurement.internal.zzfm
import com.google.android.gms.measurement.internal.zzia
import com.google.android.gms.measurement.internal.zzks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.h_2
import java.io.IOException
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import nc.f_2
import vb.d0_2
import x8.d1_2

open class CallbackAdapter : ResourceTranscoder<Bitmap, BitmapDrawable>, RewardedVideoAdListener, zabt,
    OnDelegateCreatedListener<LifecycleDelegate>, zzr, d1_2, OnSuccessListener<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    /**
     * Number each constructor assigns for its target kind, e.g. 0 for DataStore, 3 for Resources,
     * 4 for the ad adapter, 15 for a connection pool; the Int constructor stores the caller's
     * value as given.
     */
    @JvmField
    var switching_field: Int

    /**
     * Single target shared by all callbacks; it is never reassigned after construction, so every
     * cast in a callback sees the constructor's argument.
     */
    @JvmField
    var two_field: Any?

    constructor(count: Int, duration: Long, timeUnit: TimeUnit) :
        this(RealConnectionPool(TaskRunner.INSTANCE, count, duration, timeUnit))

    /**
     * Needs the f_2 constructor; passes value on unchanged.
     */
    fun forward(value: nc.c_2) {
        (two_field as f_2).A(value)
    }

    /**
     * Needs the Resources constructor; the bitmap is wrapped lazily and options are ignored.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        return LazyBitmapDrawableResource.obtain(two_field as Resources, resource)
    }

    /**
     * Ignores the task's result and whether it failed; any completion calls a() once.
     */
    override fun onComplete(task: Task<Any?>) {
        val callback = two_field as d0_2.a_2
        callback.a()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDelegateCreated(lifecycleDelegate: LifecycleDelegate) {
        // The helper's delegate, saved state and pending actions are private in play-services-base
        // 17.6, so nothing of them can be set from here.
        val helper = two_field as DeferredLifecycleHelper<LifecycleDelegate>
    }

    /**
     * Every rewarded-video event below takes the same route: it fetches the object from
     * zza(adapter) and passes the adapter itself as the first argument.
     */
    override fun onRewarded(rewardItem: RewardItem) {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onRewarded(two_field as AbstractAdViewAdapter, rewardItem)
    }

    override fun onRewardedVideoAdClosed() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onAdClosed(two_field as AbstractAdViewAdapter)
        // Runs after onAdClosed is forwarded, so the close event reaches the object zza(adapter)
        // returns before zza(adapter, null) is called.
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter, null)
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onAdFailedToLoad(two_field as AbstractAdViewAdapter, errorCode)
    }

    override fun onRewardedVideoAdLeftApplication() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onAdLeftApplication(two_field as AbstractAdViewAdapter)
    }

    override fun onRewardedVideoAdLoaded() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onAdLoaded(two_field as AbstractAdViewAdapter)
    }

    override fun onRewardedVideoAdOpened() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onAdOpened(two_field as AbstractAdViewAdapter)
    }

    override fun onRewardedVideoCompleted() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onVideoCompleted(two_field as AbstractAdViewAdapter)
    }

    override fun onRewardedVideoStarted() {
        AbstractAdViewAdapter.zza(two_field as AbstractAdViewAdapter).onVideoStarted(two_field as AbstractAdViewAdapter)
    }

    /**
     * Needs the FirebaseMessaging constructor, and result must be an h_2. The lock covers only the
     * read of g; the call to g(0L) runs after the lock is released.
     */
    override fun onSuccess(result: Any?) {
        val firebaseMessaging = two_field as FirebaseMessaging
        val subscriber = result as h_2
        // g(0L) is called only when auto-init is enabled, h.a() is non-null and the flag read under the
        // subscriber's lock is false.
        if (firebaseMessaging.isAutoInitEnabled && subscriber.h.a() != null) {
            val running = synchronized(subscriber) {
                subscriber.g
            }
            if (!running) {
                subscriber.g(0L)
            }
        }
    }

    /**
     * Turns the reply Bundle into a string. With registration_id="abc" it returns "abc". With only
     * unregistered="x" it returns "x". With error="RST" it throws INSTANCE_ID_RESET, and with
     * error="E" it throws IOException("E"). An empty bundle is logged and throws
     * SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        // If the task failed with an IOException, getResult rethrows that same exception; a null
        // result is reported as SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                val response = result.toString()
                // The new Throwable adds the current stack trace to the warning without throwing
                // it.
                Log.w("FirebaseMessaging", "Unexpected response: " + response, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Stores the failure result in j and calls f while holding client.m; the finally block unlocks
     * the same object even if f throws.
     */
    override fun zab(connectionResult: ConnectionResult) {
        val client = two_field as a_2
        client.m.lock()
        try {
            client.j = connectionResult
            a_2.f(client)
        } finally {
            (two_field as a_2).m.unlock()
        }
    }

    /**
     * If i is null, the incoming bundle is stored as is, even a null one. Otherwise its keys
     * overwrite matching keys in i, and a null bundle leaves i unchanged. j is then set to success
     * before f runs.
     */
    override fun zaa(bundle: Bundle?) {
        val client = two_field as a_2
        client.m.lock()
        try {
            val existing = client.i
            if (existing == null) {
                client.i = bundle
            } else if (bundle != null) {
                existing.putAll(bundle)
            }
            client.j = ConnectionResult.RESULT_SUCCESS
            a_2.f(client)
        } finally {
            (two_field as a_2).m.unlock()
        }
    }

    /**
     * Example: l is false and k is a successful result, so l becomes true, e is told of the
     * suspension and the method returns early, with finally still unlocking. On the next call l is
     * true, so this path resets l, forwards to b.zac and clears k and j.
     */
    override fun zac(cause: Int, flag: Boolean) {
        val client = two_field as a_2
        client.m.lock()
        try {
            val current = two_field as a_2
            if (!current.l) {
                val connectionResult = current.k
                if (connectionResult != null && connectionResult.isSuccess) {
                    current.l = true
                    current.e.onConnectionSuspended(cause)
                    return
                }
            }
            current.l = false
            current.b.zac(cause, flag)
            current.k = null
            current.j = null
        } finally {
            (two_field as a_2).m.unlock()
        }
    }

    /**
     * level is shifted down by one, so level 1 maps to zzc and 4 to zzj. Levels 2 and 5 choose by
     * flags: primaryFlag wins, then secondaryFlag false, else the third choice. Any other level,
     * including 3, falls to zzi. Example: level 2, primaryFlag false, secondaryFlag true gives
     * zzd.
     */
    override fun zza(level: Int, message: String, args: List<String>, primaryFlag: Boolean, secondaryFlag: Boolean) {
        val logger: zzej = when (level - 1) {
            0 -> (two_field as zzfm).zzs.zzay().zzc()
            1 -> if (primaryFlag) {
                (two_field as zzfm).zzs.zzay().zzh()
            } else if (!secondaryFlag) {
                (two_field as zzfm).zzs.zzay().zze()
            } else {
                (two_field as zzfm).zzs.zzay().zzd()
            }
            3 -> (two_field as zzfm).zzs.zzay().zzj()
            4 -> if (primaryFlag) {
                (two_field as zzfm).zzs.zzay().zzm()
            } else if (!secondaryFlag) {
                (two_field as zzfm).zzs.zzay().zzl()
            } else {
                (two_field as zzfm).zzs.zzay().zzk()
            }
            else -> (two_field as zzfm).zzs.zzay().zzi()
        }
        // One to three args pick the matching overload; zero args, or more than three, log only
        // the message, and the extra args are dropped.
        when (args.size) {
            1 -> logger.zzb(message, args[0])
            2 -> logger.zzc(message, args[0], args[1])
            3 -> logger.zzd(message, args[0], args[1], args[2])
            else -> logger.zza(message)
        }
    }

    constructor(client: a_2) {
        switching_field = 5
        two_field = client
    }

    constructor(deferredLifecycleHelper: DeferredLifecycleHelper<*>) {
        switching_field = 6
        two_field = deferredLifecycleHelper
    }

    constructor(zzfm: zzfm) {
        switching_field = 7
        two_field = zzfm
    }

    constructor(zzia: zzia) {
        switching_field = 8
        two_field = zzia
    }

    constructor(zzks: zzks) {
        switching_field = 9
        two_field = zzks
    }

    constructor(firebaseMessaging: FirebaseMessaging) {
        switching_field = 10
        two_field = firebaseMessaging
    }

    constructor(rpc: com.google.firebase.messaging.b_2) {
        switching_field = 11
        two_field = rpc
    }

    constructor(dataStore: DataStore<*>) {
        switching_field = 0
        two_field = dataStore
    }

    constructor(callback: d0_2.a_2) {
        switching_field = 12
        two_field = callback
    }

    constructor(abstractAdViewAdapter: AbstractAdViewAdapter) {
        switching_field = 4
        two_field = abstractAdViewAdapter
    }

    constructor(target: f_2) {
        switching_field = 14
        two_field = target
    }

    constructor(type: Int) {
        // Every type other than 15 gets a new empty HashMap as its target.
        switching_field = type
        // Type 15 takes the same path as the (5, 5, MINUTES) constructor.
        two_field = if (type != 15) HashMap<Any, Any>() else RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
    }

    /**
     * Shares tag 15 with the Int constructor; the count/duration constructor also ends here, with
     * its own pool settings.
     */
    constructor(pool: RealConnectionPool) {
        switching_field = 15
        two_field = pool
    }

    constructor(resources: Resources) {
        switching_field = 3
        two_field = resources
    }

    constructor(field: Field) {
        // Tag 13 is set only here.
        switching_field = 13
        two_field = field
    }
}
