package app.main.callbacks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * Shows the files badge when the tracked count has grown.
 */
class BadgeVisibilitySync(
    private val pair: Pair<Int, Int>,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Marks the badge visible if the count grew from a known previous value (not -1),
     * otherwise returns an empty flow.
     */
    fun sync(): Flow<Unit> {
        // -1 means there is no previous count yet. Example: (3, 4) shows the badge, but (4, 4),
        // (5, 3) and (-1, 7) do nothing.
        return if (pair.first < pair.second && pair.first != -1) {
            BadgeVisibilityCollector(dataStore).flow()
        } else {
            emptyFlow()
        }
    }

    /**
     * Collects and saves badge visibility state.
     */
    private class BadgeVisibilityCollector(
        private val dataStore: DataStore<Preferences>
    ) {
        /**
         * Cold flow: the preference write runs once per collection and never without a collector.
         */
        fun flow(): Flow<Unit> = flow<Unit> {
            BadgeVisibleAction.run(dataStore)
            emit(Unit)
        }
    }

    /**
     * Helper that saves badge visible state.
     */
    private object BadgeVisibleAction {
        suspend fun run(dataStore: DataStore<Preferences>) {
            dataStore.edit {
                it[MainActivityHelper.filesBadgeKey] = true
            }
        }
    }
}
