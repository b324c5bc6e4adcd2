package app.main.callbacks

import q0.AppSettingsStore
import t0.StoredPreferences
import t0.edit
import zd.ColdFlowBuilder
import zd.Flow2
import zd.emptyFlow

/**
 * Shows the files badge when the tracked count has grown.
 */
class BadgeVisibilitySync(
    private val pair: Pair<Int, Int>,
    private val dataStore: AppSettingsStore<StoredPreferences>
) {
    /**
     * Marks the badge visible if the count grew from a known previous value (not -1),
     * otherwise returns an empty flow.
     */
    fun sync(): Flow2<Unit> {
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
        private val dataStore: AppSettingsStore<StoredPreferences>
    ) {
        /**
         * Cold flow: the preference write runs once per collection and never without a collector.
         */
        fun flow(): Flow2<Unit> = ColdFlowBuilder<Unit> {
            BadgeVisibleAction.run(dataStore)
            emit(Unit)
        }
    }

    /**
     * Helper that saves badge visible state.
     */
    private object BadgeVisibleAction {
        suspend fun run(dataStore: AppSettingsStore<StoredPreferences>) {
            dataStore.edit {
                this[MainActivityHelper.filesBadgeKey] = true
            }
        }
    }
}
