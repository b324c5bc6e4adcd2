package dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.example.savefromNew.common.service.downloads.DownloadsManager

/**
 * One download as stored by Room; sizes in bytes (total 0 or less while unknown), remainingTime in
 * milliseconds (-1 without an estimate).
 */
@Entity(tableName = "downloads")
data class DownloadRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    val domain: String,
    val title: String,
    val extension: String,
    val quality: String,
    val hasAudio: Boolean,
    val needConvert: Boolean,
    val status: DownloadsManager.Status = DownloadsManager.Status.PENDING,
    val downloaded: Long = 0,
    val total: Long = -1,
    val remainingTime: Long = -1,
    val filePath: String = "",
) {
    /** Stores a status as its code. */
    class StatusConverter {
        @TypeConverter
        fun toCode(status: DownloadsManager.Status) = status.code

        @TypeConverter
        fun toStatus(code: Int) = DownloadsManager.Status.values().first { it.code == code }
    }
}
