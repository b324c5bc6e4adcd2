/*
 * Turns MediaStore change callbacks into a Flow of Unit ticks.
 */
package media.observe

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits once when collected, then on every change under the given MediaStore uri.
 */
class MediaDataObserver(private val context: Context) {
    fun observe(uri: Uri): Flow<Unit> = callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                trySend(Unit)
            }
        }
        // Passing true also reports changes to uris below the given one.
        context.contentResolver.registerContentObserver(uri, true, observer)
        // The first tick lets a collector load once without waiting for a change.
        trySend(Unit)
        // Unregisters when collection stops, so the observer does not outlive the flow.
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }
}
