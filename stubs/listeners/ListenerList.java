// Stand-in for ExoPlayer's ListenerSet, whose ListenerHolder is package-private in 2.14.2.
package listeners;

public final class ListenerList {
    public static final class ListenerHolder {
        public Object listener;
        public Flags.Builder flagsBuilder;
        public boolean needsNotification;
        public boolean released;
    }
}
