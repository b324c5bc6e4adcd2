package app.drm;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import listeners.Flags;
import listeners.ListenerList;

/**
 * Two unrelated jobs share this class. The constructor fixes kind, and run casts source and target
 * back to match that kind.
 */
public final class DrmEventRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;
    public final int argument;

    public DrmEventRunnable(com.google.android.exoplayer2.drm.c_2.a_2 dispatcher, com.google.android.exoplayer2.drm.c_2 listener, int state) {
        this.kind = 0;
        this.source = dispatcher;
        this.target = listener;
        this.argument = state;
    }

    public DrmEventRunnable(CopyOnWriteArraySet copyOnWriteArraySet, int flag, ListenerList.Event event) {
        this.kind = 1;
        this.source = copyOnWriteArraySet;
        this.argument = flag;
        this.target = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.drm.c_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.c_2.a_2) this.source;
                com.google.android.exoplayer2.drm.c_2 listener = (com.google.android.exoplayer2.drm.c_2) this.target;
                int state = this.argument;
                // Fails fast with NullPointerException before the listener is called.
                Objects.requireNonNull(dispatcher);
                Objects.requireNonNull(listener);
                listener.E(dispatcher.a, dispatcher.b, state);
                return;
            default:
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet) this.source;
                int flag = this.argument;
                ListenerList.Event event = (ListenerList.Event) this.target;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed by
                // an invoked listener do not affect this pass.
                for (ListenerList.ListenerHolder holder : (CopyOnWriteArraySet<ListenerList.ListenerHolder>) holders) {
                    // Released holders are skipped entirely.
                    if (!holder.released) {
                        // A flag of -1 means nothing is recorded. Any other value is appended to
                        // the holder's builder, which must not have been built yet.
                        if (flag != -1) {
                            Flags.Builder builder = holder.flagsBuilder;
                            com.google.android.exoplayer2.util.a_2.d(!builder.built);
                            builder.flags.append(flag, true);
                        }
                        // The holder is marked as needing notification before the event is invoked
                        // on it.
                        holder.needsNotification = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
        }
    }
}
