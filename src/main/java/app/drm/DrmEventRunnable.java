/*
 * Runnable that carries one of two deferred notifications, chosen by the constructor used. Kind 0
 * tells a DRM session listener that a session was acquired. Kind 1 delivers an event to every live
 * holder in a listener set. Both kinds share the untyped source, target and argument fields, whose
 * meaning depends on kind.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import listeners.Flags;
import listeners.ListenerList;

public final class DrmEventRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;
    public final int argument;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
        this.kind = 0;
        this.source = dispatcher;
        this.target = listener;
        this.argument = state;
    }

    public DrmEventRunnable(CopyOnWriteArraySet copyOnWriteArraySet, int flag, ListenerSet.Event event) {
        this.kind = 1;
        this.source = copyOnWriteArraySet;
        this.argument = flag;
        this.target = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.source;
                DrmSessionEventListener listener = (DrmSessionEventListener) this.target;
                int state = this.argument;
                Objects.requireNonNull(dispatcher);
                Objects.requireNonNull(listener);
                // The window index and media period id are read from the dispatcher when the
                // runnable runs, not when it was created.
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state);
                return;
            default:
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet) this.source;
                int flag = this.argument;
                ListenerSet.Event event = (ListenerSet.Event) this.target;
                // Iterating the CopyOnWriteArraySet sees a snapshot, so holders added or removed
                // while events are invoked don't change this pass.
                for (ListenerList.ListenerHolder holder : (CopyOnWriteArraySet<ListenerList.ListenerHolder>) holders) {
                    if (!holder.released) {
                        // A flag of -1 delivers the event without recording a flag; checkState
                        // throws IllegalStateException if the holder's flags were already built.
                        if (flag != -1) {
                            Flags.Builder builder = holder.flagsBuilder;
                            Assertions.checkState(!builder.built);
                            builder.flags.append(flag, true);
                        }
                        holder.needsNotification = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
        }
    }
}
