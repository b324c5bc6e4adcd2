/*
 * Decides where the browser tab's home page sends the user, and each path ends in
 * openSearchFragment with a URL. On first attach, a shared link takes priority over the clipboard.
 * Typed or pasted text is trimmed and given a scheme. Shortcut views map to fixed sites by their
 * ids.
 */
package com.example.savefromNew.browser.home

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import app.home.HomeView
import com.example.savefromNew.R
import moxy.MvpPresenter

/**
 * The browser tab's home page: opens typed, pasted, shared and clipboard links and the site
 * shortcuts in the browser.
 */
class HomePresenter(
    private val context: Context,
    private val arguments: Bundle,
) : MvpPresenter<HomeView>() {

    override fun onFirstViewAttach() {
        viewState.showTutorialHint(true)
        // When a shared link is present it opens at once, and the clipboard is not checked.
        val sharedLink = arguments.getString("argument_shared_link")
        if (sharedLink != null) {
            viewState.openSearchFragment(sharedLink)
        } else {
            clipboardLink()?.let { viewState.openClipboardDialog(it) }
        }
    }

    fun onActionInfoClicked() = viewState.showInfoDialog()

    fun onValuePasted(value: String) = onUrlEntered(value)

    /** Text typed or pasted in the address field; https is added when it has no scheme. */
    fun onUrlEntered(value: String) {
        val text = value.trim()
        // Blank or whitespace-only input is ignored, which leaves the keyboard and the field as
        // they are.
        if (text.isEmpty()) return
        viewState.hideKeyboard()
        viewState.clearUrlInput()
        viewState.openSearchFragment(if (text.contains("://")) text else "https://$text")
    }

    fun onClipboardLinkAccepted(url: String) = viewState.openSearchFragment(url)

    fun onSocialItemClicked(viewId: Int) {
        socialSites[viewId]?.let { viewState.openSearchFragment(it) }
    }

    private fun clipboardLink(): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item counts; a missing or empty clip gives null.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        // The whole trimmed text must match WEB_URL, so a URL inside a sentence is not offered.
        return text?.takeIf { Patterns.WEB_URL.matcher(it).matches() }
    }

    companion object {
        /**
         * Keyed by the shortcut views' ids; onSocialItemClicked ignores any other id.
         */
        val socialSites = mapOf(
            R.id.ll_youtube to "https://m.youtube.com",
            R.id.ll_facebook to "https://m.facebook.com",
            R.id.ll_instagram to "https://www.instagram.com",
            R.id.ll_vimeo to "https://vimeo.com",
            R.id.ll_twitter to "https://mobile.twitter.com",
        )
    }
}
