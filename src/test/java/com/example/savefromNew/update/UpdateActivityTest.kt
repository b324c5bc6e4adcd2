/*
 * Checks that UpdateActivity shows the url from extra_url and that its update button starts an
 * ACTION_VIEW intent carrying that url as data.
 */
package com.example.savefromNew.update

import android.content.Intent
import android.widget.TextView
import com.example.savefromNew.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {
    @Test
    fun showsTheUpdateUrlAndOpensIt() {
        val url = "http://127.0.0.1/app.apk"
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateActivity::class.java).putExtra("extra_url", url)
        val activity = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup().get()
        assertEquals(url, activity.findViewById<TextView>(R.id.tv_url).text.toString())
        // The button opens the url itself rather than downloading inside the app.
        activity.findViewById<TextView>(R.id.btn_update).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
