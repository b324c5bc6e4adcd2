package com.example.savefromNew.update

import android.os.Bundle
import moxy.MvpPresenter

/**
 * Shows where the new version is (`extra_url`) and opens it on request.
 */
class UpdatePresenter(args: Bundle) : MvpPresenter<UpdateView>() {
    private val url = args.getString("extra_url").orEmpty()

    override fun onFirstViewAttach() = viewState.showUrl(url)

    fun onUpdateClick() = viewState.openUrl(url)
}
