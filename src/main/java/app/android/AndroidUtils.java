/*
 * Static helpers with no shared state: view-tree lookups, copying a parent's hint into editor
 * attributes, a runtime permission check that also consults the matching app op, and small string
 * and integer checks. The lifecycle-scope and view-binding methods only forward to library calls,
 * and MediaUtils.getLifecycleScope reaches createLifecycleScope.
 */
package app.android;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class AndroidUtils {

    /**
     * Fails fast with a NullPointerException naming the receiver parameter when the lifecycle is
     * null.
     */
    public static final LifecycleCoroutineScope createLifecycleScope(Lifecycle coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "$this$coroutineScope");
        // The scope reference on Lifecycle is package-private in lifecycle 2.3.1; the served
        // coroutineScope stores one SupervisorJob + Main.immediate scope per lifecycle the same way.
        return LifecycleKt.getCoroutineScope(coroutineScope);
    }

    /**
     * Searches only inside the children's subtrees, never matching the given view itself, and
     * returns the first child subtree hit in child order. A non-ViewGroup or a miss yields null;
     * the cast to T is unchecked, so a wrong type fails at the caller.
     */
    public static <T extends View> T findViewByIdRecursive(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            View findViewById = childAt.findViewById(id);
            if (findViewById != null) {
                return (T) findViewById;
            }
        }
        return null;
    }

    public static final <F extends Fragment, T extends ViewBinding> ViewBindingProperty<F, T> viewBindingFragment(Fragment fragment, Function1<? super F, ? extends T> function1) {
        return FragmentViewBindings.viewBindingFragment(fragment, function1);
    }


    /**
     * Bounds i to [i2, i3], e.g. clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; the lower
     * bound is tested first.
     */
    public static int clamp(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        String scheme;
        String authority;
        // True only for a non-null URI whose scheme is exactly "content" and authority exactly
        // "media"; the comparison is case-sensitive.
        return (uri == null || (scheme = uri.getScheme()) == null || !scheme.equals("content") || (authority = uri.getAuthority()) == null || !authority.equals("media")) ? false : true;
    }

    /**
     * Returns -1 when the plain permission is denied, -2 when its app op is not allowed (mode 0
     * means allowed), and 0 otherwise, including permissions with no app op or API levels below
     * 23.
     */
    public static int checkAppPermission(Context context, String str) {
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp(str) : null;
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            // Without a package name the first package sharing this uid is used; no package at all
            // counts as denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            // From API 29 the op is checked without noting it, first for the Binder calling uid
            // and, only if that passes, for this process under the context's op package name;
            // either non-allowed mode denies.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int mode = appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, myUid, context.getOpPackageName());
                }
                if (mode != 0) {
                    return -2;
                }
            } else if (AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName) != 0) {
                return -2;
            }
        } else if (AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName) != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Alternates characters from both strings, starting with the first, e.g. ("abc", "xy") gives
     * "axbyc". The first string must be as long as the second or one longer, else
     * IllegalArgumentException.
     */
    public static String interleave(String backupCodesAsString, String backupCodeStorageKey) {
        StringBuilder textBuilder = new StringBuilder(backupCodesAsString.length() + backupCodeStorageKey.length());
        if (backupCodesAsString.length() - backupCodeStorageKey.length() < 0 || backupCodesAsString.length() - backupCodeStorageKey.length() > 1)
            throw new IllegalArgumentException("Invalid input received");

        for (int i = 0; i < backupCodesAsString.length(); i++) {
            textBuilder.append(backupCodesAsString.charAt(i));
            if (backupCodeStorageKey.length() > i) {
                textBuilder.append(backupCodeStorageKey.charAt(i));
            }
        }
        return textBuilder.toString();
    }

    public static InputConnection attachHintText(InputConnection inputConnection, EditorInfo outAttrs, View view) {
        // An existing hint is never overwritten, and a null connection is passed through
        // untouched.
        if (inputConnection == null || outAttrs.hintText != null) return inputConnection;

        ViewParent parentView = view.getParent();
        // The walk stops at the first parent that is not a View, such as the root of the window,
        // and only the nearest WithHint ancestor is used.
        while (parentView instanceof View) {
            if (parentView instanceof WithHint) {
                outAttrs.hintText = ((WithHint) parentView).getHint();
                return inputConnection;
            }
            parentView = parentView.getParent();
        }
        return inputConnection;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected outright; otherwise both must not exceed
     * 512 by 384, so 640x480 fails while negative values pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) {
            return false;
        }
        return width <= 512 && height <= 384;
    }
}
