/*
 * Groups small Android extension helpers that keep no shared state: banner ad insertion, resource
 * lookups, URL and MIME inspection, bullet text, extension classification, preference error
 * recovery, tinting and cursor reading. Some build on each other: toSourceName starts from
 * extractHost, the media checks combine the single-type checks, and several helpers resolve colors
 * through getColorCompat. Cursor.toList is paired with a row mapper elsewhere to turn query
 * results into lists.
 */
@file:JvmName("CommonExtensions")

package app.common.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.fragment.app.Fragment
import com.applovin.mediation.ads.MaxAdView
import com.example.savefromNew.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.koin.core.parameter.parametersOf
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * Each call creates and adds a new MaxAdView, so calling it twice stacks two banners in the same
 * frame; the placement is set before loadAd is requested.
 */
fun FrameLayout.showBannerAd(
    activity: Activity,
    bannerAdId: String,
    placement: String,
) {
    val adViewMax = MaxAdView(
        bannerAdId,
        activity
    )
    adViewMax.setBackgroundColor(context.getColorCompat(android.R.color.transparent))
    val heightDp = resources.getDimensionPixelSize(R.dimen.app_banner_height)
    // Index 0 puts the banner beneath any existing children. getDimensionPixelSize returns pixels,
    // which LayoutParams expects.
    addView(adViewMax, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightDp))
    adViewMax.setPlacement(placement)
    adViewMax.loadAd()
}

/**
 * Passes the fragment arguments as Koin parameters, using Bundle.EMPTY when there are none so the
 * injected value is never null.
 */
fun Fragment.requireArgs() = parametersOf(arguments ?: Bundle.EMPTY)

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return AppCompatResources.getDrawable(this, id)
}

/**
 * split always returns at least one element, so the fallback is never reached: "clip.final.mp4"
 * gives "mp4", "readme" gives "readme", and "" gives "".
 */
fun lastExtensionPart(fileName: String): String {
    return fileName.split(".").lastOrNull() ?: ""
}

/**
 * Input that URL cannot parse, such as "example.com/x" with no scheme, comes back unchanged, so
 * callers may get a whole string instead of a host.
 */
fun String.extractHost(): String {
    return try {
        URL(this).host
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        this
    }
}

/**
 * Content URIs ask the resolver; any other scheme, or none, derives the type from the extension in
 * the URI text, lowercased so "PHOTO.JPG" and "photo.jpg" match the same entry.
 */
fun Uri.getMimeType(context: Context): String? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            context.contentResolver.getType(this)
        }

        else -> {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
        }
    }
}

/**
 * Every line gets its own BulletSpan, and newlines go between lines but not after the last, so
 * "a\nb" becomes two bulleted lines. The 10dp margin is scaled by density: at density 3 it is 30
 * px.
 */
fun toBulletList(neededText: String, context: Context): SpannableStringBuilder {
    val lines = neededText.split("\n")
    val bulletMargin = context.resources.displayMetrics.density * 10
    val builder = SpannableStringBuilder()
    lines.forEachIndexed { index, line ->
        val parsed = SpannableString(line)
        parsed.setSpan(
            BulletSpan(bulletMargin.toInt()),
            0,
            line.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(parsed)
        if (index + 1 < lines.size) {
            builder.append("\n")
        }
    }
    return builder
}

/**
 * Returns "" when no EditText is attached or its text is null.
 */
fun TextInputLayout.getTextOrEmpty(): String = editText?.text?.toString() ?: ""

/**
 * Matching is by substring and the first hit wins, so "m.youtube.com" gives "youtube". Unknown
 * hosts are returned as they are, and unparsable input falls through with the whole string.
 */
fun String.toSourceName(): String {
    val host = extractHost()

    return when {
        "google." in host || "yandex." in host -> "search"
        "youtube" in host -> "youtube"
        "facebook" in host -> "facebook"
        "instagram" in host -> "instagram"
        "vimeo" in host -> "vimeo"
        "vk.com" in host -> "vk"
        "soundcloud" in host -> "soundcloud"
        "dailymotion" in host -> "dailymotion"
        "tiktok.com" in host -> "tiktok"
        "twitter" in host -> "twitter"
        else -> host
    }
}

/**
 * Uses this view's window token, so the view must be attached for the keyboard to be dismissed.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * These checks expect a bare extension and ignore case: "MP4" matches, but ".mp4" and "clip.mp4"
 * do not.
 */
fun String.isVideoFile(): Boolean {
    val extensions = listOf("mp4", "3gp", "webm", "mkv")
    return extensions.contains(lowercase())
}

fun String.isImageFile(): Boolean {
    val extensions = listOf("jpg", "jpeg", "png", "gif")
    return extensions.contains(lowercase())
}

fun String.isVideoOrImage(): Boolean {
    return isVideoFile() || isImageFile()
}

fun String.isAudioFile(): Boolean {
    val extensions = listOf("mp3", "wav", "flac", "amr", "mid", "ogg")
    return extensions.contains(lowercase())
}

fun String.isMediaFile(): Boolean {
    return isVideoFile() || isAudioFile() || isImageFile()
}

/**
 * Case-insensitive, so "Folder" and "FOLDER" both match.
 */
fun String.isFolder(): Boolean {
    return this.lowercase() == "folder"
}

// Emits empty preferences when reading fails with an IOException; other errors are rethrown.
fun Flow<Preferences>.orEmpty(): Flow<Preferences> {
    // catch only sees errors from upstream, and after emitting the empty preferences the flow
    // completes without further values.
    return catch { exception ->
        if (exception !is IOException) throw exception
        emit(emptyPreferences())
    }
}

fun View.setBackgroundTint(@ColorRes color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(color)))
}

/**
 * The receiver must be an AppCompatImageView; any other ImageView makes the cast throw
 * ClassCastException.
 */
fun ImageView.setImageTint(@ColorRes color: Int) {
    (this as AppCompatImageView).supportImageTintList =
        ColorStateList.valueOf(context.getColorCompat(color))
}

/**
 * An empty cursor gives an empty list because moveToFirst returns false. The transform reads the
 * current row and must not move the cursor. The cursor is not closed here; the caller owns it.
 */
fun <T> Cursor.toList(transform: (Cursor) -> T): List<T> {
    val result = mutableListOf<T>()
    if (moveToFirst()) {
        do {
            result.add(transform(this))
        } while (moveToNext())
    }
    return result
}
