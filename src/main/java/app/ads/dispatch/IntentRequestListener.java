/*
 * Reports the result of one open-intent request at most once: the first zzab call stores its
 * boolean in eventParams under the request's event_id and emits an openIntentAsync event through
 * the emitter, and any later call does nothing.
 */
package app.ads.dispatch;

import com.google.android.gms.ads.internal.overlay.zzt;
import com.google.android.gms.internal.ads.zzacr;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzvc;

import java.util.Map;

public final class IntentRequestListener implements zzt {
    public final Map eventParams;
    public final Map requestParams;
    public final zzvc emitter;
    public boolean dispatched;

    public IntentRequestListener(Map eventParams, Map requestParams, zzvc emitter) {
        this.eventParams = eventParams;
        this.requestParams = requestParams;
        this.emitter = emitter;
        this.dispatched = false;
    }

    @Override
    public final void zzab(boolean opened) {
        if (!this.dispatched) {
            this.dispatched = true;
            // eventParams is changed in place, so the map the caller passed in also gains this
            // entry.
            this.eventParams.put((String)this.requestParams.get("event_id"), opened);
            ((zzaki) this.emitter).zza("openIntentAsync", this.eventParams);
        }
    }

    @Override
    public final void zza(zzacr started) {
    }
}
