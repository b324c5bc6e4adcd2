/*
 * A round trip through the Room DAO: insert returns the new id, update stores a copy marked
 * RUNNING with 10 of 100 downloaded, the first emission of observeDownloads holds just that
 * record, and after delete both getById and the list come back empty.
 */
package dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    @Test
    fun storesUpdatesObservesAndDeletesRecords() = runBlocking {
        // In memory, so each run starts with an empty table and nothing is left behind.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).build()
        val dao = database.getDao()
        val id = dao.insert(DownloadRecord(url = "http://127.0.0.1/a.mp4", domain = "demo", title = "a", extension = "mp4", quality = "720", hasAudio = true, needConvert = false))

        dao.update(dao.getById(id)!!.copy(status = Status.RUNNING, downloaded = 10, total = 100))

        val observed = dao.observeDownloads().first().single()
        assertEquals(Status.RUNNING, observed.status)
        assertEquals(10L, observed.downloaded)
        dao.delete(id)
        assertNull(dao.getById(id))
        assertEquals(0, dao.observeDownloads().first().size)
    }
}
