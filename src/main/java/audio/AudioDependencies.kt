/*
 * Bundles the Android context and sort preferences that audio loading reads.
 */
package audio

import android.content.Context
import app.events.SortPreferences

class AudioDependencies(
        val context: Context,
        val preferencesManager: SortPreferences
)
