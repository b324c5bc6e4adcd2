// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface every binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
