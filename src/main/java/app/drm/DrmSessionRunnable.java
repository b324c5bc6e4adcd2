package app.drm;

/**
 * One Runnable class stands in for four dispatcher callbacks. Kind selects the listener method,
 * and every kind above 2 falls to the last one.
 */
public final class DrmSessionRunnable implements Runnable {
    public final int kind;
    public final com.google.android.exoplayer2.drm.c_2.a_2 dispatcher;
    public final com.google.android.exoplayer2.drm.c_2 listener;

    public DrmSessionRunnable(com.google.android.exoplayer2.drm.c_2.a_2 dispatcher, com.google.android.exoplayer2.drm.c_2 listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The dispatcher's a and b are read when run executes, not when the runnable is
                // built.
                com.google.android.exoplayer2.drm.c_2.a_2 firstDispatcher = this.dispatcher;
                this.listener.G(firstDispatcher.a, firstDispatcher.b);
                return;
            case 1:
                com.google.android.exoplayer2.drm.c_2.a_2 secondDispatcher = this.dispatcher;
                this.listener.s(secondDispatcher.a, secondDispatcher.b);
                return;
            case 2:
                com.google.android.exoplayer2.drm.c_2.a_2 thirdDispatcher = this.dispatcher;
                this.listener.N(thirdDispatcher.a, thirdDispatcher.b);
                return;
            default:
                com.google.android.exoplayer2.drm.c_2.a_2 otherDispatcher = this.dispatcher;
                this.listener.z(otherDispatcher.a, otherDispatcher.b);
                return;
        }
    }
}
