package com.example.savefromNew.files.allfiles.menu

import android.os.Bundle
import analytics.AnalyticsManager
import utils.isFolder
import app.files.menu.FilesMenuView
import moxy.MvpPresenter

class FilesMenuPresenter(
    args: Bundle,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<FilesMenuView>() {

    /**
     * Missing string arguments default to empty, so an absent extension reaches isFolder as "".
     */
    private val name = args.getString("argument_name", "")
    private val path = args.getString("argument_path", "")
    private val extension = args.getString("argument_extension", "")
    private val position = args.getInt("argument_position", 0)
    private val tabIndex = args.getInt("argument_tab_index", 0)

    override fun onFirstViewAttach() {
        if (isFolder(extension)) {
            viewState.hideShareOption()
        }

        // Only tab index 1 shows the files tab. A missing index defaults to 0 and hides it.
        viewState.setFilesTabVisible(tabIndex == 1)
    }
}
