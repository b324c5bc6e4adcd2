/*
 * Robolectric tests for BrowserFragment inside HomeFragment, backed by a LocalBackend that serves
 * files from a temporary directory and stops after each test. A test opens a URL through the home
 * screen and fakes the content WebView's callbacks through its shadow. For media lookup it plays
 * the hidden downloading WebView by feeding its JavaScript bridge or evaluation callback. Results
 * are checked through the download button, the presenter's lastDownloads, started services, toasts
 * and logged analytics events.
 */
package app.browser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.core.view.isVisible
import app.home.HomeFragment
import app.main.callbacks.RemoteConfigKeys
import backend.LocalBackend
import com.example.savefromNew.R
import com.example.savefromNew.browser.quality.QualityDialog
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import com.example.savefromNew.common.service.downloads.DownloadsService
import com.example.savefromNew.main.settle
import com.google.firebase.analytics.FirebaseAnalytics
import javascript.JsInfoBridge
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    /**
     * Files written here under a host and path stand for pages and media that the backend serves.
     */
    private val root: File = Files.createTempDirectory("backend").toFile()
    private lateinit var backend: LocalBackend
    private lateinit var home: HomeFragment

    @Before
    fun setUp() {
        backend = startBrowser(root)
        home = launchHome()
    }

    @After
    fun tearDown() = stopBrowser(backend)

    /**
     * Returns the single BrowserFragment that the home holds after the open has settled.
     */
    private fun open(url: String): BrowserFragment {
        home.openSearchFragment(url)
        idle()
        return home.browser
    }

    private val BrowserFragment.loadedUrl get() = shadowOf(binding.wvContent).lastLoadedUrl

    /** Plays the hidden page: takes the result from the local page server and hands it to the bridge. */
    private fun BrowserFragment.runHiddenPage() {
        // Waits until the hidden WebView has loaded the script page from the local server on port
        // 8080.
        idle { shadowOf(binding.wvDownloading).lastLoadedUrl == "http://localhost:8080/android_asset/mobile_script.html" }
        assertTrue(URL("http://localhost:8080/android_asset/mobile_script.html").readText().contains("android.getInfo"))
        val bridge = shadowOf(binding.wvDownloading).getJavascriptInterface("android") as JsInfoBridge
        // The bridge gets "ready" first, and the server's result only after the looper has run.
        bridge.getInfo("ready")
        idle()
        bridge.getInfo(URL("http://localhost:8080/result").readText())
    }

    @Test
    fun browserNavigates() {
        val browser = open("https://vimeo.com/1")
        assertEquals("https://vimeo.com/1", browser.loadedUrl)
        val page = browser.binding.wvContent
        // Progress below 100 shows the bar with that value; 100 hides it.
        shadowOf(page).webChromeClient.onProgressChanged(page, 40)
        assertTrue(browser.binding.pbPageProgress.isVisible)
        assertEquals(40, browser.binding.pbPageProgress.progress)
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        assertFalse(browser.binding.pbPageProgress.isVisible)

        // A link inside the page returns true and is loaded in the same view.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://vimeo.com/2"))
        assertEquals("https://vimeo.com/2", browser.loadedUrl)
        browser.binding.etUrl.setText("vimeo.com/3")
        browser.binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("https://vimeo.com/3", browser.loadedUrl)
        browser.binding.ivRefresh.performClick()
        assertEquals(1, shadowOf(page).reloadInvocations)

        // Back goes back in the page while it can; once it cannot, the browser closes.
        shadowOf(page).setCanGoBack(true)
        browser.binding.ivBack.performClick()
        assertEquals(1, shadowOf(page).goBackInvocations)
        shadowOf(page).setCanGoBack(false)
        browser.binding.ivBack.performClick()
        idle()
        assertTrue(home.childFragmentManager.fragments.none { it is BrowserFragment })

        open("https://vimeo.com/4").binding.ivHome.performClick()
        idle()
        assertTrue(home.childFragmentManager.fragments.none { it is BrowserFragment })
    }

    @Test
    fun serverFindsMediaOnPage() {
        // The video has a root-relative src and the link a relative href; title and quality come
        // from the page's title and the file names.
        root.write("vimeo.com/clip", """<title>Clip</title><video src="/media/clip_720.mp4"></video><a href="clip_360.webm">""")
        val browser = open("https://vimeo.com/clip")
        browser.finishPage("https://vimeo.com/clip")
        browser.runHiddenPage()
        idle { browser.binding.fab.isClickable }
        val base = backend.baseUrl
        // The root-relative path resolves against the backend base, giving media/clip_720.mp4. The
        // relative one resolves against the page's folder, giving vimeo.com/clip_360.webm.
        assertEquals(listOf(listOf(
            DownloadDto(base + "media/clip_720.mp4", "vimeo", "Clip", "mp4", "720", true, false),
            DownloadDto(base + "vimeo.com/clip_360.webm", "vimeo", "Clip", "webm", "360", true, false),
        )), browser.presenter.lastDownloads)
        assertTrue(browser.binding.flBannerContainer.isVisible)
    }

    @Test
    fun pageWithoutMediaOrUnsupportedSiteLeavesButtonInactive() {
        root.write("vimeo.com/text", "<title>Text</title><p>No video here</p>")
        val browser = open("https://vimeo.com/text")
        browser.finishPage("https://vimeo.com/text")
        browser.runHiddenPage()
        // A page without media ends with a parsing_error toast and an inactive button.
        idle { ShadowToast.getTextOfLatestToast() == "parsing_error" }
        assertFalse(browser.binding.fab.isClickable)

        // A host outside the supported set also leaves the button inactive and logs its domain.
        browser.finishPage("https://example.com/page")
        idle()
        assertFalse(browser.binding.fab.isClickable)
        val events = FirebaseAnalytics.getInstance(context).events
        assertEquals("example.com", events.last { it.first == "main_screen_link_error" }.second?.getString("domain"))
    }

    @Test
    fun youtubeFormatsFromSignatureAndPlayerInfo() {
        // The signature key is written to DataStore before the page opens, for the YouTube lookup
        // to use.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[RemoteConfigKeys.SIGNATURE_KEY] = SIGNATURE_KEY } }
        root.write("youtube/abc.360p.mp4", "360")
        root.write("youtube/abc.720p.webm", "720")
        val browser = open("https://m.youtube.com/watch?v=abc")
        browser.finishPage("https://m.youtube.com/watch?v=abc")
        val hidden = shadowOf(browser.binding.wvDownloading)
        idle { hidden.lastEvaluatedJavascript != null }
        // The n value nabc is run through the served reversing function in the hidden WebView.
        assertEquals("(function(a){return a.split('').reverse().join('')}) (\"nabc\");", hidden.lastEvaluatedJavascript)
        assertFalse(browser.binding.fab.isClickable)

        // The callback gets a JSON string. Reversing nabc gives cban, which appears as n in both
        // links, with sparams n%2Cid being the encoded n,id.
        hidden.lastEvaluatedJavascriptCallback.onReceiveValue("\"cban\"")
        assertTrue(browser.binding.fab.isClickable)
        val video = backend.baseUrl + "youtube/abc."
        // Only the 720p link carries sig=sigabc; both carry id and n.
        val links = listOf(listOf(
            DownloadDto(video + "360p.mp4?id=abc&n=cban&sparams=n%2Cid", "youtube", "abc", "mp4", "360p", true, false),
            DownloadDto(video + "720p.webm?id=abc&n=cban&sparams=n%2Cid&sig=sigabc", "youtube", "abc", "webm", "720p", true, false),
        ))
        assertEquals(links, browser.presenter.lastDownloads)

        // Another setting written (the browser tips seen) starts no second lookup.
        val lookups = { FirebaseAnalytics.getInstance(context).events.count { it.first == "main_screen_link_vidacha" } }
        // The lookup count taken before the unrelated write, so any new lookup would change it.
        val found = lookups()
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[booleanPreferencesKey("key_onboarding_browser")] = false } }
        settle()
        assertEquals(found, lookups())
        assertEquals(links, browser.presenter.lastDownloads)
    }

    @Test
    fun youtubeFailureFallsBackToServer() {
        // No files exist for the id none; the test expects the hidden page to load and no
        // JavaScript to be evaluated.
        val browser = open("https://m.youtube.com/watch?v=none")
        browser.finishPage("https://m.youtube.com/watch?v=none")
        idle { shadowOf(browser.binding.wvDownloading).lastLoadedUrl == "http://localhost:8080/android_asset/mobile_script.html" }
        assertNull(shadowOf(browser.binding.wvDownloading).lastEvaluatedJavascript)
    }

    @Test
    fun qualityChoiceStartsDownload() {
        val browser = open("https://vimeo.com/1")
        val link = DownloadDto("http://localhost/v.mp4", "vimeo", "Clip", "mp4", "720", true, false)
        // Links are set straight on the presenter, so the button works without any page lookup.
        browser.presenter.lastDownloads = listOf(listOf(link))
        browser.binding.fab.performClick()
        idle()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
        val rows = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.ll_qualities)
        val labels = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        // The dialog lists a header of title and site, a row with the link's format and quality,
        // and an mp3 row.
        assertEquals(listOf("Clip / vimeo", "mp4 720", "mp3"), labels)
        // Choosing the mp4 row starts DownloadsService with command_add and that one link.
        rows.getChildAt(1).performClick()
        val started = shadowOf(context).nextStartedService
        assertEquals(DownloadsService::class.java.name, started.component?.className)
        assertEquals("command_add", started.getStringExtra("extra_command"))
        assertEquals(arrayListOf(link), started.getParcelableArrayListExtra<DownloadDto>("extra_download"))
    }

    @Test
    fun browserTipsShowOnce() {
        open("https://vimeo.com/1")
        // The tips follow the stored onboarding flag, which DataStore reads off the main thread.
        idle { home.childFragmentManager.fragments.any { it is OnboardingDialogFragment } }
        val tips = home.childFragmentManager.fragments.filterIsInstance<OnboardingDialogFragment>().single()
        assertEquals(View.VISIBLE, tips.requireView().findViewById<View>(R.id.cl_download_tips).visibility)
        tips.requireView().findViewById<View>(R.id.btn_download_tips).performClick()
        idle { home.childFragmentManager.fragments.none { it is OnboardingDialogFragment } }
        // Pops the home's child back stack before a second page is opened.
        home.childFragmentManager.popBackStackImmediate()

        open("https://vimeo.com/2")
        // The tips were dismissed once, so the second page shows none.
        assertTrue(home.childFragmentManager.fragments.none { it is OnboardingDialogFragment })
    }
}
