/*
 * On the first view attach, logs an analytics event and tells the view to load a tutorial URL read
 * from shared preferences.
 */
package com.example.savefromNew.browser.tutorial

import analytics.AnalyticsManager
import android.content.Context
import android.content.SharedPreferences
import moxy.MvpPresenter
import view.TutorialView

class TutorialPresenter(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<TutorialView>() {

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("browser_demo_open")
        // The fallback URL serves both as the getString default and after the elvis, so loadUrl
        // never receives null.
        viewState.loadUrl(
            sharedPreferences.getString(
                "pref_tutorial_url",
                "https://m.facebook.com/story.php?story_fbid=100000000000001&id=100000000000002"
            ) ?: "https://m.facebook.com/story.php?story_fbid=100000000000001&id=100000000000002"
        )
    }

}
