package app.browser

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.home.HomeFragment
import backend.LocalBackend
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BrowserApi
import java.io.File
import java.nio.file.Files

const val SIGNATURE_KEY = "test-signature-key"

/** Loads the browser's definitions and starts the local backend on [root], set as the backends' base. */
fun startBrowser(root: File = Files.createTempDirectory("backend").toFile()): LocalBackend {
    val backend = LocalBackend(root, SIGNATURE_KEY).apply { start() }
    GlobalContext.get().get<android.content.SharedPreferences>().edit { putString("pref_backend_url", backend.baseUrl) }
    return backend
}

fun stopBrowser(backend: LocalBackend) {
    backend.stop()
    GlobalContext.get().get<BrowserApi>().stop()
}

/** HomeFragment hosted in a plain activity. */
fun launchHome(arguments: Bundle? = null, screen: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java).setup()): HomeFragment {
    val activity = screen.get()
    val home = HomeFragment().apply { this.arguments = arguments }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    idle()
    return home
}

val HomeFragment.browser get() = childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()

/** Lets posted work and the 10 ms server restart run, then network answers arrive, until [done]. */
fun idle(done: () -> Boolean = { true }) {
    val deadline = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
    error("timed out")
}

/** A page that has finished loading, as the WebView reports it. */
fun BrowserFragment.finishPage(url: String) {
    val page = object : WebView(requireContext()) {
        override fun getProgress() = 100
        override fun getUrl() = url
    }
    shadowOf(binding.wvContent).webViewClient.onPageFinished(page, url)
}

fun File.write(path: String, text: String) = File(this, path).apply { parentFile!!.mkdirs(); writeText(text) }

val context get() = RuntimeEnvironment.getApplication()
