/*
 * showUrl keeps its latest call for views that attach later, while openUrl is executed once and is
 * not replayed.
 */
package com.example.savefromNew.update

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UpdateView : MvpView {
    @AddToEndSingle
    fun showUrl(url: String)

    @OneExecution
    fun openUrl(url: String)
}
