package files.ui

import android.os.Environment
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import app.events.SortPreferences
import moxy.MvpView
import sorting.SortType
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** A view that records every command it is given, for presenters driven through their view. */
class RecordingView<V : MvpView>(type: Class<V>) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    val view: V = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> type.simpleName
            else -> calls.add(method.name to args.orEmpty().toList()).let { null }
        }
    } as V

    fun has(name: String) = calls.any { it.first == name }

    /** The arguments of the latest call of a command. */
    fun last(name: String): List<Any?> = calls.last { it.first == name }.second

    /** Waits for the next call of a command, then gives its arguments. */
    fun next(name: String): List<Any?> {
        calls.removeAll { it.first == name }
        waitUntil { has(name) }
        return last(name)
    }
}

/** Runs the main looper, moving its clock on, until the condition holds (background work included). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** Retries a check while the main looper and background work run on, until it passes. */
fun eventually(check: () -> Unit) {
    val deadline = System.currentTimeMillis() + 20000
    while (true) {
        try {
            return check()
        } catch (error: Throwable) {
            if (System.currentTimeMillis() > deadline) throw error
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** Resolves one of the files area's Koin definitions with the given parameters. */
inline fun <reified T : Any> filesKoin(vararg parameters: Any?): T = GlobalContext.get().get { parametersOf(*parameters) }

/** FileProvider keeps the roots it read once, but Robolectric makes a new storage root for each test. */
fun dropFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Creates files and folders ("name/" for a folder) under the storage root. */
fun storage(vararg paths: String): File {
    dropFileProviderRoots()
    val root = Environment.getExternalStorageDirectory()
    for (path in paths) {
        val file = File(root, path)
        if (path.endsWith("/")) file.mkdirs() else file.apply { parentFile?.mkdirs() }.writeText(path)
    }
    return root
}

/** An activity (Material theme) to host the files fragments and dialogs. */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The names a files list shows, row by row. */
fun RecyclerView.names(): List<String> {
    measure(0, 0)
    layout(0, 0, 1000, 5000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
}

/** Per row: whether its selection box is shown and checked. */
fun RecyclerView.checks() = names().indices.map { getChildAt(it).findViewById<CheckBox>(R.id.cb_select).run { isShown && isChecked } }

fun RecyclerView.clickRow(position: Int) {
    names()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

fun sortBy(type: SortType) = GlobalContext.get().get<SortPreferences>().setSortType(type)
