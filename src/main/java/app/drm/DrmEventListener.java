/*
 * Bridges Android's MediaDrm event callback to an ExoPlayer event listener. The FrameworkMediaDrm
 * wrapper is reported as the source, and the raw MediaDrm argument is dropped.
 */
package app.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.Objects;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm drm;
    public final ExoMediaDrm.OnEventListener eventListener;

    public DrmEventListener(FrameworkMediaDrm drm, ExoMediaDrm.OnEventListener eventListener) {
        this.drm = drm;
        this.eventListener = eventListener;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // Throws NullPointerException before anything is forwarded if the listener was built
        // without a wrapper.
        Objects.requireNonNull(this.drm);
        ExoMediaDrm.OnEventListener listener = this.eventListener;
        // The session manager's listener posts the message to its handler.
        listener.onEvent(this.drm, sessionId, event, extra, data);
    }
}
