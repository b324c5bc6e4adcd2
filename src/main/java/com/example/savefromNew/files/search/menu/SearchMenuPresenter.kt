/*
 * Holds the file item passed in the arguments for the search item menu, which is null when the
 * argument is absent.
 */
package com.example.savefromNew.files.search.menu

import android.os.Bundle
import files.ui.FileItem
import moxy.MvpPresenter
import searchmenu.SearchMenuView

class SearchMenuPresenter(
    args: Bundle
) : MvpPresenter<SearchMenuView>() {

    val item: FileItem? = args.getParcelable("argument_item")
}
