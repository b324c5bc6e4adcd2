// Stand-in for a package-private play-services-tasks internal.
package com.google.android.gms.tasks;

public interface g_2 {
    void a(Exception exception);

    void b(Object result);

    void c();
}
