package media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.Proxy
import android.os.Looper.getMainLooper
import org.robolectric.Shadows.shadowOf

/**
 * The MediaStore provider ("media") as tests register it: one table of files; the audio, video and
 * images collections are its rows of that media type, and each change notifies the uri.
 */
class TestMediaStore : ContentProvider() {
    private lateinit var database: SQLiteDatabase

    override fun onCreate(): Boolean {
        database = SQLiteDatabase.create(null)
        database.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, " +
                "date_modified INTEGER, _size INTEGER, duration INTEGER, mime_type TEXT, artist TEXT, album_id INTEGER, media_type INTEGER)"
        )
        return true
    }

    private fun mediaType(uri: Uri) = when (uri.pathSegments.getOrNull(1)) {
        "images" -> 1
        "audio" -> 2
        "video" -> 3
        else -> null
    }

    private fun where(uri: Uri, selection: String?): String {
        val clauses = listOfNotNull(mediaType(uri)?.let { "media_type=$it" }, selection?.takeIf { it.isNotEmpty() }?.let { "($it)" })
        return clauses.joinToString(" AND ").ifEmpty { "1" }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        database.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { mediaType(uri)?.let { put("media_type", it) } }
        val id = database.insert("files", null, row)
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        database.delete("files", where(uri, selection), selectionArgs).also { context!!.contentResolver.notifyChange(uri, null) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        database.update("files", values, where(uri, selection), selectionArgs)

    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

        /** FileProvider keeps its roots in a static map; each test has other storage folders. */
        fun clearFileProviderRoots() {
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        /** Writes [file] and adds its row to [collection]; dates are in seconds, as MediaStore keeps them. */
        fun add(context: Context, collection: Uri, file: File, dateModified: Long = file.lastModified() / 1000, duration: Long = 0): Uri {
            file.parentFile?.mkdirs()
            if (!file.exists()) file.writeText(file.name)
            return context.contentResolver.insert(collection, ContentValues().apply {
                put("_data", file.path)
                put("_display_name", file.name)
                put("title", file.nameWithoutExtension)
                put("date_modified", dateModified)
                put("_size", file.length())
                put("duration", duration)
            })!!
        }

        fun paths(context: Context, collection: Uri): List<String> =
            context.contentResolver.query(collection, arrayOf("_data"), null, null, "_id")!!.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
    }
}

/** A view of type [V] that records each call (method name and arguments) into [calls]. */
inline fun <reified V : Any> recordingView(calls: MutableList<Pair<String, List<Any?>>>): V =
    Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "view"
            else -> calls.add(method.name to args.orEmpty().toList()).let { null }
        }
    } as V

/** The arguments of the last call of [name]. */
fun List<Pair<String, List<Any?>>>.last(name: String): List<Any?> = last { it.first == name }.second

/** Runs the main looper until [condition] holds (work on other threads finishes meanwhile). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
