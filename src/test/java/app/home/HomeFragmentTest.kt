/*
 * Runs HomeFragment against a LocalBackend that is started before each test and stopped after it
 * through the app.browser helpers. It checks which URL the embedded browser loads by reading the
 * Robolectric shadow of its WebView. The tests cover the clipboard offer, typed addresses, a site
 * shortcut, the info menu item, a shared link passed as an argument, and the tutorial page with
 * its stored override.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.browser.browser
import app.browser.context
import app.browser.idle
import app.browser.launchHome
import app.browser.startBrowser
import app.browser.stopBrowser
import backend.LocalBackend
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import info.InfoDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tutorial.TutorialFragment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var backend: LocalBackend

    @Before
    fun setUp() {
        backend = startBrowser()
    }

    @After
    fun tearDown() = stopBrowser(backend)

    /**
     * lastLoadedUrl is the URL of the latest loadUrl call on that WebView, so each assertion sees
     * only the newest page.
     */
    private fun HomeFragment.loadedUrl() = shadowOf(browser.binding.wvContent).lastLoadedUrl

    @Test
    fun typedShortcutClipboardAndInfoOpen() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/42"))
        // A link already on the clipboard at launch makes HomeFragment show exactly one
        // ClipboardDialogFragment, and its paste button opens that link in the browser.
        val home = launchHome()

        val dialog = home.childFragmentManager.fragments.filterIsInstance<ClipboardDialogFragment>().single()
        dialog.binding.btnClipboardDialogPaste.performClick()
        idle()
        assertEquals("https://vimeo.com/42", home.loadedUrl())

        // Pops the entry the previous step pushed onto the child back stack, so the home screen
        // takes the next input.
        home.childFragmentManager.popBackStackImmediate()
        home.binding.etUrl.setText("instagram.com/p/1")
        home.binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals("https://instagram.com/p/1", home.loadedUrl())

        home.childFragmentManager.popBackStackImmediate()
        home.binding.llYoutube.performClick()
        idle()
        assertEquals("https://m.youtube.com", home.loadedUrl())

        home.binding.toolbar.menu.performIdentifierAction(R.id.action_info, 0)
        idle()
        // The info dialog is added to the parent fragment manager, not to the child one.
        assertTrue(home.parentFragmentManager.fragments.any { it is InfoDialogFragment })
    }

    @Test
    fun sharedLinkOpensInBrowserOnceAcrossRecreation() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The link is passed under argument_shared_link. The activity is built separately so the
        // same one can be recreated below.
        val home = launchHome(bundleOf("argument_shared_link" to "https://www.dailymotion.com/video/x1"), screen)
        assertEquals("https://www.dailymotion.com/video/x1", home.loadedUrl())

        // A rotation restores the browser page; the command that opened it is not run again.
        screen.recreate()
        idle()
        val recreated = screen.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(1, recreated.childFragmentManager.backStackEntryCount)
        assertEquals("https://www.dailymotion.com/video/x1", recreated.loadedUrl())
    }

    @Test
    fun tutorialOpensStoredOrDefaultDemoPage() {
        val home = launchHome()
        home.binding.tvTutorial.performClick()
        idle()
        val tutorial = home.childFragmentManager.findFragmentByTag("TUTORIAL_TAG") as TutorialFragment
        val demo = shadowOf(tutorial.requireView().findViewById<android.webkit.WebView>(R.id.wv_tutorial)).lastLoadedUrl
        // With no stored pref_tutorial_url, the tutorial loads this default page and logs a
        // browser_demo_open analytics event.
        assertEquals("https://m.facebook.com/story.php?story_fbid=100000000000001&id=100000000000002", demo)
        assertTrue(FirebaseAnalytics.getInstance(context).events.any { it.first == "browser_demo_open" })

        // A stored pref_tutorial_url replaces the default the next time the tutorial opens.
        GlobalContext.get().get<android.content.SharedPreferences>().edit { putString("pref_tutorial_url", "https://m.facebook.com/demo") }
        home.childFragmentManager.popBackStackImmediate()
        home.binding.tvTutorial.performClick()
        idle()
        val again = home.childFragmentManager.findFragmentByTag("TUTORIAL_TAG") as TutorialFragment
        assertEquals("https://m.facebook.com/demo", shadowOf(again.requireView().findViewById<android.webkit.WebView>(R.id.wv_tutorial)).lastLoadedUrl)
    }
}
