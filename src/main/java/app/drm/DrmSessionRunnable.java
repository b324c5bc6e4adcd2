/*
 * Runnable that delivers one deferred DRM session callback to a listener, choosing it by kind: 0
 * is keys loaded, 1 keys restored, 2 keys removed, and any other value session released.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmSessionRunnable implements Runnable {
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    /**
     * The constructor takes kind last, unlike the field order; passing 3 or more, or a negative
     * value, selects the session-released callback.
     */
    public DrmSessionRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch passes the same two values, the dispatcher's window index and media period
        // id; only the callback differs.
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher firstDispatcher = this.dispatcher;
                this.listener.onDrmKeysLoaded(firstDispatcher.windowIndex, firstDispatcher.mediaPeriodId);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher secondDispatcher = this.dispatcher;
                this.listener.onDrmKeysRestored(secondDispatcher.windowIndex, secondDispatcher.mediaPeriodId);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher thirdDispatcher = this.dispatcher;
                this.listener.onDrmKeysRemoved(thirdDispatcher.windowIndex, thirdDispatcher.mediaPeriodId);
                return;
            default:
                DrmSessionEventListener.EventDispatcher otherDispatcher = this.dispatcher;
                this.listener.onDrmSessionReleased(otherDispatcher.windowIndex, otherDispatcher.mediaPeriodId);
                return;
        }
    }
}
