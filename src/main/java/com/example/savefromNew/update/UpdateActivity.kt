/*
 * Shows the update screen. The Koin-built presenter puts the URL into tv_url when the view first
 * attaches. A btn_update click makes it call openUrl, which passes the URL to whichever app
 * handles ACTION_VIEW.
 */
package com.example.savefromNew.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.example.savefromNew.R
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Tells that a newer version exists and opens its page.
 */
class UpdateActivity : MvpAppCompatActivity(R.layout.activity_update), UpdateView {
    /**
     * When the intent has no extras, the presenter gets Bundle.EMPTY and its extra_url lookup
     * finds nothing.
     */
    private val presenter by moxyPresenter { get<UpdatePresenter> { parametersOf(intent.extras ?: Bundle.EMPTY) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btn_update).setOnClickListener { presenter.onUpdateClick() }
    }

    override fun showUrl(url: String) {
        findViewById<TextView>(R.id.tv_url).text = url
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
