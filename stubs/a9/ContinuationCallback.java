// Stand-in for play-services-tasks' package-private continuation listener.
package a9;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.g_2;

public abstract class ContinuationCallback implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public g_2 resultTask;
    public Object continuation;
    public int kind;
}
