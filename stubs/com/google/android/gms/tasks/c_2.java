// Stand-in for a package-private play-services-tasks internal.
package com.google.android.gms.tasks;

public class c_2 {
    public final Object b = new Object();
    public OnCompleteListener c;
}
