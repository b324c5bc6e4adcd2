// Stand-in for a Firebase measurement internal (not served).
package x8;

public abstract class DelayedTask {
    public long scheduledTime;

    public abstract void runScheduled();
}
