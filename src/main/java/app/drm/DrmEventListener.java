package app.drm;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.Objects;

/**
 * Forwards each MediaDrm event to the session manager's handler, with the event type as the
 * message what and the session id as its obj. The extra and data values are not passed on.
 */
public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final com.google.android.exoplayer2.drm.h_2 drm;
    public final com.google.android.exoplayer2.drm.g_2.b_2 eventListener;

    public DrmEventListener(com.google.android.exoplayer2.drm.h_2 drm, com.google.android.exoplayer2.drm.g_2.b_2 eventListener) {
        this.drm = drm;
        this.eventListener = eventListener;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // A null drm makes every event throw NullPointerException.
        Objects.requireNonNull(this.drm);
        com.google.android.exoplayer2.drm.g_2.b_2 listener = this.eventListener;
        Handler handler = ((DefaultDrmSessionManager.b_2) listener).this$0.x;
        // A null handler x makes the callback throw rather than silently drop the event.
        Objects.requireNonNull(handler);
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
