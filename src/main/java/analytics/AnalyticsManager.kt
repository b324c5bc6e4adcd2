/*
 * Forwards named events to Firebase Analytics; logEvent turns a parameter map into a Bundle and
 * then goes through track.
 */
package analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events with their parameters.
 */
class AnalyticsManager(context: Context) {
    private val analytics = FirebaseAnalytics.getInstance(context)

    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?>? = null) {
        // Each map entry becomes one Bundle pair; a null map sends the event with no parameters.
        track(name, params?.let { bundleOf(*it.toList().toTypedArray()) })
    }

    fun track(name: String, params: Bundle? = null) {
        analytics.logEvent(name, params)
    }
}
