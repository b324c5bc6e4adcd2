// Stand-in for firebase-messaging's package-private TopicsSubscriber.
package com.google.firebase.messaging;

public class h_2 {
    public Store h;
    public boolean g;

    public void g(long delaySeconds) {
    }

    public interface Store {
        Object a();
    }
}
