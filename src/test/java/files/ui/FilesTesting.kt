package files.ui

import android.os.Environment
import android.os.Looper
import app.di.FilesDefinitionsModule
import app.di.loadDefinitions
import moxy.MvpView
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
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
    val deadline = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** Retries a check while the main looper and background work run on, until it passes. */
fun eventually(check: () -> Unit) {
    val deadline = System.currentTimeMillis() + 5000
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

/** Loads the files area's Koin definitions and resolves one with the given parameters. */
inline fun <reified T : Any> filesKoin(vararg parameters: Any?): T {
    loadDefinitions(FilesDefinitionsModule)
    return GlobalContext.get().get { parametersOf(*parameters) }
}

/** Creates files and folders ("name/" for a folder) under the storage root. */
fun storage(vararg paths: String): File {
    val root = Environment.getExternalStorageDirectory()
    for (path in paths) {
        val file = File(root, path)
        if (path.endsWith("/")) file.mkdirs() else file.apply { parentFile?.mkdirs() }.writeText(path)
    }
    return root
}
