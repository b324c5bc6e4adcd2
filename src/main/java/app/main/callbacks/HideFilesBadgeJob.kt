package app.main.callbacks

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.ext.android.get
import q0.AppSettingsStore
import t0.StoredPreferences
import t0.edit
import zd.ColdFlowBuilder
import zd.Flow2

/**
 * Cold flow: the badge flag is written only when collected, and then a single Unit is emitted.
 */
internal fun hideFilesBadge(context: Context): Flow2<Unit> = ColdFlowBuilder<Unit> {
    HideFilesBadgeAction.run(
        dataStore = (context as ComponentCallbacks).get<AppSettingsStore<StoredPreferences>>()
    )
    emit(Unit)
}

object HideFilesBadgeAction {
    suspend fun run(dataStore: AppSettingsStore<StoredPreferences>) {
        dataStore.edit {
            // Cleared on opening the files tab; BadgeVisibilitySync sets it back to true.
            this[MainActivityHelper.filesBadgeKey] = false
        }
    }
}
