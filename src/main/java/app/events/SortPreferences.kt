/*
 * Saves the chosen SortType by name under one preference key and reads it back, defaulting to
 * DATE_DESC; a stored name that matches no constant makes valueOf throw.
 */
package app.events

import android.content.SharedPreferences
import sorting.SortType

class SortPreferences(sharedPreferences: SharedPreferences) {
    val prefs: SharedPreferences

    fun getSortType(): SortType {
        return SortType
            .valueOf(
                prefs.getString("pref_sorting_key", "DATE_DESC") ?: "DATE_DESC")
    }

    fun setSortType(sortType: SortType) {
        prefs.edit().putString("pref_sorting_key", sortType.name).apply()
    }

    init {
        prefs = sharedPreferences
    }
}
