/*
 * Cold flow that, once collected, writes false to the files badge preference and then emits one
 * Unit.
 */
package app.main.callbacks

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.ext.android.get
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun hideFilesBadge(context: Context): Flow<Unit> = flow<Unit> {
    // The context must also be a ComponentCallbacks, since Koin's get is resolved through it; any
    // other context type fails the cast.
    HideFilesBadgeAction.run(
        dataStore = (context as ComponentCallbacks).get<DataStore<Preferences>>()
    )
    emit(Unit)
}

object HideFilesBadgeAction {
    suspend fun run(dataStore: DataStore<Preferences>) {
        dataStore.edit {
            it[MainActivityHelper.filesBadgeKey] = false
        }
    }
}
