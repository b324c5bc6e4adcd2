/*
 * Static media and UI helpers: log wrappers that share one tag prefix, content-view and
 * view-binding access for activities, span replacement, building codec data buffers, and File/Uri
 * conversions including deleting a file's MediaStore row. Every log method routes its tag through
 * tagFor, and getLifecycleScope delegates to AndroidUtils.createLifecycleScope. No method keeps
 * state between calls.
 */
package app.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.ActivityViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.common.ui.CommonExtensions;

import prefs.PrefsEditor;
import prefs.PrefsReader;

public class MediaUtils {
    /**
     * Every logging helper here goes through this prefix, so all their output shares one tag
     * namespace.
     */
    public static String tagFor(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tagFor(tag), message, throwable);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tagFor(tag), message);
    }

    /**
     * Requires exactly one child under android.R.id.content; a missing content view, zero children
     * or several children each throw IllegalStateException.
     */
    public static final View getContentRootView(Activity $this$contentRootView) {
        ViewGroup contentView = (ViewGroup) $this$contentRootView.findViewById(android.R.id.content);
        if (contentView == null) {
            throw new IllegalStateException("Activity has no content view".toString());
        } else {
            int childCount = contentView.getChildCount();
            if (childCount == 0) {
                throw new IllegalStateException("Content view has no children. Provide root view explicitly".toString());
            } else if (childCount != 1) {
                throw new IllegalStateException("More than one child view found in Activity content view".toString());
            } else {
                View childAt = contentView.getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(childAt, "contentView.getChildAt(0)");
                return childAt;
            }
        }
    }

    public static final PrefsReader createDefaultOptions() {
        // Each call builds a new editor returned through its reader type; nothing is cached.
        return new PrefsEditor(null, true, 1);
    }

    /**
     * Before attaching the new span, removes spans of the same class that have exactly the same
     * start, end and flags, so identical spans do not pile up; same-class spans with any other
     * range or flags are kept.
     */
    public static void replaceSpan(Spannable mutableSpannable, Object spanSection, int from, int to, int section) {
        Object[] spans = mutableSpannable.getSpans(from, to, spanSection.getClass());
        for (Object span : spans) {
            if (mutableSpannable.getSpanStart(span) == from &&
                    mutableSpannable.getSpanEnd(span) == to &&
                    mutableSpannable.getSpanFlags(span) == section)
                mutableSpannable.removeSpan(span);
        }
        mutableSpannable.setSpan(spanSection, from, to, section);
    }

    public static List<byte[]> getCodecSpecificData(byte[] file) {
        // Reads bytes 10 and 11 as a little-endian 16-bit value, e.g. 0x38 and 0x01 give 312, then
        // 312 * 1000000000 / 48000 = 6500000. Input shorter than 12 bytes throws
        // ArrayIndexOutOfBoundsException.
        long sampleBitrate = (((file[11] & 0xFF) << 8) | (file[10] & 0xFF))* 1000000000L /48000L;
        ArrayList<byte[]> arrayList = new ArrayList<>(3);
        // The list holds the given array itself, followed by two 8-byte values.
        arrayList.add(file);
        arrayList.add(longToBytes(sampleBitrate));
        arrayList.add(longToBytes(80000000L));
        return arrayList;
    }

    public static byte[] longToBytes(long l) {
        // Uses the device's native byte order, so the byte layout of the same long can differ
        // between platforms.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array();
    }

    public static final <A extends ComponentActivity, T extends ViewBinding> ViewBindingProperty<A, T> viewBindingActivity(ComponentActivity activity, Function1<? super A, ? extends T> function1) {
        return ActivityViewBindings.viewBindingActivity(activity, function1);
    }

    public static String buildLogTag(String cacheDir) {
        // For "x" the result is ".x,.x *".
        return "." + cacheDir + ",." + cacheDir + " *";
    }

    public static void logDebugArgs(String tag, String message, Object... args) {
        Log.d(tagFor(tag), String.format(message, args));
    }

    public static void appendObjectIdentity(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // binary name is used, e.g. "com.a.Outer$1" gives "Outer$1".
            if (simpleName.length() <= 0) {
                String name = object.getClass().getName();
                int lastDot = name.lastIndexOf('.');
                if (lastDot > 0) {
                    simpleName = name.substring(lastDot + 1);
                } else {
                    simpleName = name;
                }
            }

            builder.append(simpleName);
            builder.append('{');
            // Output ends after the hex identity hash, e.g. "Foo{1b6d3586", with no closing brace
            // appended here.
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Deletes the MediaStore row whose _data column equals the file's absolute path; the file on
     * disk is not touched here.
     */
    public static final void deleteMediaFile(File $this$delete, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String selection;
        Uri collection;
        String[] args = new String[]{$this$delete.getAbsolutePath()};

        // From API 29 the collection is chosen by extension; the full path is matched against _data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (CommonExtensions.isAudioFile(FilesKt.getExtension($this$delete))) {
                selection = "_data=?";
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");

            } else if (CommonExtensions.isVideoFile(FilesKt.getExtension($this$delete))) {
                selection = "_data=?";
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");

            } else if (CommonExtensions.isImageFile(FilesKt.getExtension($this$delete))) {
                selection = "_data=?";
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");
            } else {
                // An extension matching none of the three media kinds leaves an empty selection
                // and Uri.EMPTY, yet the one-element path argument is still passed.
                selection = "";
                collection = Uri.EMPTY;
                Intrinsics.checkNotNullExpressionValue(collection, "EMPTY");
            }
        } else {
            selection = "_data=?";
            // Below API 29 the generic external files collection is used regardless of extension.
            collection = MediaStore.Files.getContentUri("external");
            Intrinsics.checkNotNullExpressionValue(collection, "getContentUri(\"external\")");
        }

        context.getContentResolver().delete(collection, selection, args);
    }

    public static void logDebug(String tag, String message, Object arg) {
        // The message must carry exactly the format specifiers arg satisfies, or String.format
        // throws.
        Log.d(tagFor(tag), String.format(message, arg));
    }

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner $this$lifecycleScope) {
        Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return AndroidUtils.createLifecycleScope(lifecycle);
    }

    /**
     * Accepts only "file" URIs; content URIs and a file URI with a null path both throw
     * IllegalArgumentException.
     */
    public static final File uriToFile(Uri $this$toFile) {
        if (Intrinsics.areEqual($this$toFile.getScheme(), "file")) {
            String path = $this$toFile.getPath();
            if (path == null) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("Uri path is null: ", $this$toFile).toString());
            }
            return new File(path);
        } else {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Uri lacks 'file' scheme: ", $this$toFile).toString());
        }
    }

    public static String colorToRgbaString(int color) {
        Object[] components = new Object[4];
        components[0] = Integer.valueOf(Color.red(color));
        components[1] = Integer.valueOf(Color.green(color));
        components[2] = Integer.valueOf(Color.blue(color));
        // Alpha is scaled to 0..1 with three decimals, e.g. 0x80FF0000 gives
        // "rgba(255,0,0,0.502)"; the invariant formatter keeps the decimal point as '.' in every
        // locale.
        components[3] = Double.valueOf(((double) Color.alpha(color)) / 255.0d);
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", components);
    }

    public static final Uri getUriForFile(File $this$getUriForFile, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses a fixed provider authority; FileProvider throws IllegalArgumentException when the
        // file lies outside the paths configured for it.
        Uri uri = FileProvider.getUriForFile(context, "com.example.savefromNew.provider", $this$getUriForFile);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(context, B\u2026N_ID + \".provider\", this)");
        return uri;
    }
}
