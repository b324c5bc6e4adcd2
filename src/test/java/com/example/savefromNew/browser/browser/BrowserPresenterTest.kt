/*
 * Tests BrowserPresenter against the LocalBackend and Koin graph that startBrowser sets up. A fake
 * BrowserView logs progress and error calls, and a fake SaveFromApi records each URL it is asked
 * about and returns it unchanged. One test checks which hosts reach the API. Another feeds JSON
 * forms into paramsChannel and reads the parsed lastDownloads. The third checks the signature and
 * n-parameter rewriting.
 */
package com.example.savefromNew.browser.browser

import api.SaveFromApi
import app.browser.BrowserView
import app.browser.context
import app.browser.idle
import app.browser.parse.VideoIdMapper
import app.browser.startBrowser
import app.browser.stopBrowser
import backend.LocalBackend
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase.Action
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowserPresenterTest {
    private lateinit var backend: LocalBackend
    private lateinit var presenter: BrowserPresenter
    /**
     * URLs passed to the fake API, in call order.
     */
    private val asked = ArrayList<String>()
    /**
     * Only setProgressVisible and showError write here; all other view calls are ignored.
     */
    private val calls = ArrayList<String>()

    private val view = object : BrowserView {
        override fun showLoading() {}
        override fun showOnboarding() {}
        override fun showUrl(url: String) {}
        override fun setProgressVisible(isVisible: Boolean) { calls += "progress $isVisible" }
        override fun evaluateScript(key: String, code: String) {}
        override fun closeBrowser() {}
        override fun showDownloadOptions(flowsList: List<List<DownloadDto>>) {}
        override fun onDownloadReady() {}
        override fun showError(error: String) { calls += "error $error" }
    }

    private val api = object : SaveFromApi {
        override suspend fun download(url: String, name: String, type: String, multiSelect: Int, language: String, channel: String) =
            url.also { asked += it }
    }

    @Before
    fun setUp() {
        backend = startBrowser()
        val koin = GlobalContext.get()
        // Built by hand so the fake api takes the place of the graph's one; every other dependency
        // comes from Koin.
        presenter = BrowserPresenter(koin.get(), koin.get(), api, koin.get(), koin.get(), koin.get(), koin.get())
        presenter.attachView(view)
    }

    @After
    fun tearDown() = stopBrowser(backend)

    /**
     * Bundle of the latest analytics event with this name. It throws if no such event was logged.
     */
    private fun lastEvent(name: String) = FirebaseAnalytics.getInstance(context).events.last { it.first == name }.second!!

    @Test
    fun onlySupportedHostsAreParsed() {
        val supported = listOf(
            "https://m.facebook.com/watch", "https://www.instagram.com/p/1", "https://vimeo.com/1", "https://vk.com/video1",
            "https://soundcloud.com/a/b", "https://www.dailymotion.com/video/x", "https://www.tiktok.com/@a/video/1",
            "https://twitter.com/a/status/1", "https://m.youtube.com/watch?v=none",
        )
        (supported + listOf("https://example.com/video.mp4", "https://youtu.be/abc")).forEach { url ->
            presenter.handleUrl(url, "")
            // Waits until a supported URL reaches the API. Unsupported ones are not awaited, since
            // they never arrive there.
            idle { url !in supported || url in asked }
        }
        assertEquals(supported, asked)
        // youtu.be short links are rejected even though m.youtube.com is accepted, and the
        // rejection logs the domain.
        assertEquals("youtu.be", lastEvent("main_screen_link_error").getString("domain"))
    }

    @Test
    fun resultJsonInEachForm() {
        presenter.handleUrl("https://vimeo.com/1", "")
        idle()
        val send = { json: String, wait: Boolean ->
            val before = calls.size
            presenter.paramsChannel.tryEmit(json)
            if (wait) idle { calls.size > before } else repeat(10) { idle(); Thread.sleep(20) }
        }
        send("ready", false)
        // An array gives one inner list per element. Format names are lowercased, a missing title
        // becomes empty, and no_audio true clears the sixth field.
        send("""[{"hosting":"vimeo","meta":{"title":"A"},"url":[{"url":"u1","name":"MP4","subname":"720"}]},
            {"hosting":"vimeo","url":[{"url":"u2","name":"WEBM","subname":"360","no_audio":true}]}]""", true)
        assertEquals(listOf(
            listOf(DownloadDto("u1", "vimeo", "A", "mp4", "720", true, false)),
            listOf(DownloadDto("u2", "vimeo", "", "webm", "360", false, false)),
        ), presenter.lastDownloads)
        // A single object becomes a list holding one list, and a missing subname becomes empty.
        send("""{"hosting":"vk","meta":{"title":"B"},"url":[{"url":"u3","name":"MP3"}]}""", true)
        assertEquals(listOf(listOf(DownloadDto("u3", "vk", "B", "mp3", "", true, false))), presenter.lastDownloads)
        send("""{"success":false,"response_type":"parsing_error"}""", true)
        // A private error logs main_screen_link_na with its type instead of calling showError, so
        // the wait is on the analytics event.
        presenter.paramsChannel.tryEmit("""{"success":false,"response_type":"private"}""")
        idle { lastEvent("main_screen_link_na").getString("error_type") == "private" }
        send("""{"url": [""", false)
        send("42", true)
        // Four waited sends and four entries mean each waited send added exactly one. The two
        // results turn progress on, parsing_error shows an error, and the bare number turns
        // progress off. ready, private and the cut-off JSON added nothing.
        assertEquals(listOf("progress true", "progress true", "error parsing_error", "progress false"), calls)
        assertEquals(emptyList<List<DownloadDto>>(), presenter.lastDownloads)
    }

    @Test
    fun signatureActionsDecipherTheSignedUrl() {
        val cipher = "s=abcdef&sp=sig&url=" + android.net.Uri.encode("http://h/v?a=1")
        // The expected values fix the actions on abcdef. reverse gives fedcba. splice 2 drops the
        // first two chars, giving cdef. swap 3 exchanges the first char with the one at index 3,
        // giving dbcaef. The result is appended to the decoded url under the sp name.
        assertEquals("http://h/v?a=1&sig=fedcba", VideoIdMapper.decipher(cipher, listOf(Action("reverse", 0))))
        assertEquals("http://h/v?a=1&sig=cdef", VideoIdMapper.decipher(cipher, listOf(Action("splice", 2))))
        assertEquals("http://h/v?a=1&sig=dbcaef", VideoIdMapper.decipher(cipher, listOf(Action("swap", 3))))
        val all = listOf(Action("reverse", 0), Action("splice", 2), Action("swap", 3))
        // Applied in order: fedcba, then dcba after splice, then acbd after swapping d with a.
        assertEquals("http://h/v?a=1&sig=acbd", VideoIdMapper.decipher(cipher, all))
        // Without sp the result goes under signature, and with no actions the value is unchanged.
        assertEquals("http://h/v?a=1&signature=abcdef", VideoIdMapper.decipher("s=abcdef&url=http%3A%2F%2Fh%2Fv%3Fa%3D1", emptyList()))
        // Only the value of n is replaced; the n inside sparams=n is left alone.
        assertEquals("https://h/v?x=1&n=new&sparams=n", BrowserPresenter.nParamPattern.replace("https://h/v?x=1&n=old&sparams=n", "new"))
    }
}
