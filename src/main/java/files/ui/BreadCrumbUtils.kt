package files.ui

import android.content.Context
import android.os.Environment
import android.text.format.DateFormat
import android.text.format.Formatter
import app.common.ui.isAudioFile
import app.common.ui.isFolder
import app.common.ui.isImageFile
import app.common.ui.isVideoFile
import com.example.savefromNew.R
import java.io.File

/** How the files lists show a file: its icon, its folder, its "size · date" line and its parts. */
object BreadCrumbUtils {

    /** The icon of a type, given as an extension, "folder" or a MIME type. */
    fun getIcon(type: String): Int {
        val extension = type.substringAfterLast('/').substringAfterLast('.').lowercase()
        return when {
            extension.isFolder() -> R.drawable.ic_files_type_folder
            extension.isVideoFile() || type.startsWith("video") -> R.drawable.ic_files_type_video
            extension.isAudioFile() || type.startsWith("audio") -> R.drawable.ic_files_type_audio
            extension.isImageFile() || type.startsWith("image") -> R.drawable.ic_files_type_image
            extension in listOf("pdf", "doc", "docx", "txt", "xls", "xlsx", "ppt") -> R.drawable.ic_files_type_document
            extension in listOf("zip", "rar", "7z", "tar", "gz", "apk") -> R.drawable.ic_files_type_archive
            else -> R.drawable.ic_files_type_other
        }
    }

    /** The name of the folder that holds the file. */
    fun getParentPath(path: String): String = File(path).parentFile?.name.orEmpty()

    /** A folder's title: its name, or the files title for the storage root. */
    fun getTitle(context: Context, path: String): String =
        if (File(path) == Environment.getExternalStorageDirectory()) context.getString(R.string.navigation_files)
        else File(path).name

    fun getTitle(context: Context, item: FileItem): String = getBreadCrumbs(context, item)

    /** "N items" for a folder, else "size · date". */
    fun getBreadCrumbs(context: Context, item: FileItem): String {
        if (item.extension.isFolder()) {
            val count = File(item.path).list()?.size ?: 0
            return context.resources.getQuantityString(R.plurals.files_items_count, count, count)
        }
        val date = DateFormat.getDateFormat(context).format(item.dateModified)
        return Formatter.formatShortFileSize(context, item.size) + " · " + date
    }

    /** The name without and with its extension's dot: "clip.mp4" gives ["clip", ".mp4"]. */
    fun getNameParts(name: String): List<String> {
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        return listOf(name.substring(0, dot), name.substring(dot))
    }

    /** The folders from the storage root down to the file's folder. */
    fun getPathParts(path: String): List<String> {
        val root = Environment.getExternalStorageDirectory().path
        return File(path).parent.orEmpty().removePrefix(root).split('/').filter { it.isNotEmpty() }
    }
}
