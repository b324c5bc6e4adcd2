/*
 * Checks that SortPreferences stores a SortType and that each type's comparator orders three files
 * by name, date or size.
 */
package app.events

import org.robolectric.RuntimeEnvironment
import android.content.Context
import files.ui.FileItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sorting.SortType

@RunWith(RobolectricTestRunner::class)
class SortPreferencesTest {
    /**
     * The fourth argument is the size and the fifth the date, as the expected orders show: sizes
     * 300, 200, 100 and dates 1000, 3000, 2000.
     */
    private val files = listOf(
        FileItem("b.mp4", "/s/b.mp4", "mp4", 300, 1000, 0),
        FileItem("A.jpg", "/s/A.jpg", "jpg", 200, 3000, 0),
        FileItem("c.pdf", "/s/c.pdf", "pdf", 100, 2000, 0),
    )

    @Test
    fun storedSortTypeOrdersFiles() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = SortPreferences(context.getSharedPreferences("sort", Context.MODE_PRIVATE))
        // With nothing stored yet, the type is DATE_DESC.
        assertEquals(SortType.DATE_DESC, preferences.getSortType())
        val expected = mapOf(
            SortType.NAME_ASC to "A.jpg b.mp4 c.pdf",
            SortType.NAME_DESC to "c.pdf b.mp4 A.jpg",
            SortType.DATE_ASC to "b.mp4 c.pdf A.jpg",
            SortType.DATE_DESC to "A.jpg c.pdf b.mp4",
            SortType.SIZE_ASC to "c.pdf A.jpg b.mp4",
            SortType.SIZE_DESC to "b.mp4 A.jpg c.pdf",
        )
        for ((type, order) in expected) {
            preferences.setSortType(type)
            val sorted = files.sortedWith(preferences.getSortType().comparator)
            // The type's name is the failure message, naming which order broke.
            assertEquals(type.name, order, sorted.joinToString(" ") { it.name })
        }
    }
}
