/*
 * Immutable row state; as a data class, its equality covers every field, which the diff uses to
 * detect changed rows.
 */
package app.downloads.list

import com.example.savefromNew.common.service.downloads.DownloadsManager

data class DownloadViewObject(
    val id: Long,
    val url: String,
    val title: String,
    val extension: String?,
    val status: DownloadsManager.Status,
    val progressPercent: Int,
    val progress: String?,
    val remainingTime: String?,
    val filePath: String,
)
