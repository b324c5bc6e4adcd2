/*
 * Backs the context menu for one file or folder shown in the all-files or video tab. Arguments
 * give the item's name, path, extension, list position and tab; on first attach a folder loses the
 * share option. Each click passes the item to a dialog, or sends its position under a request key
 * chosen by tab, then closes the menu.
 */
package com.example.savefromNew.files.allfiles.menu

import android.os.Bundle
import analytics.AnalyticsManager
import app.common.ui.isFolder
import app.files.menu.FilesMenuView
import moxy.MvpPresenter

class FilesMenuPresenter(
    args: Bundle,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<FilesMenuView>() {

    private val name = args.getString("argument_name", "")
    private val path = args.getString("argument_path", "")
    private val extension = args.getString("argument_extension", "")
    private val position = args.getInt("argument_position", 0)
    private val tabIndex = args.getInt("argument_tab_index", 0)

    override fun onFirstViewAttach() {
        if (extension.isFolder()) {
            viewState.hideShareOption()
        }

        // Only tab index 1 (video) offers conversion. A missing index defaults to 0 and hides it.
        viewState.setConvertVisible(tabIndex == 1)
    }

    /** Tab 0 is all files, tab 1 video: the keys their fragments listen for. */
    private fun requestKey(action: String) =
        if (tabIndex == 1) "request_key_video_file_$action" else "request_key_all_files_$action"

    fun onShareClicked() {
        viewState.showShareDialog(listOf(path), requestKey("shared"))
        viewState.close()
    }

    fun onDeleteClicked() {
        viewState.showDeleteDialog(name, listOf(path), requestKey("deleted"))
        viewState.close()
    }

    fun onRenameClicked() {
        viewState.showRenameDialog(name, path, position, requestKey("renamed"))
        viewState.close()
    }

    fun onSelectClicked() {
        // The video tab enables its select mode; any other tab sends the position to the all-files
        // select key.
        if (tabIndex == 1) viewState.sendVideoPositionResult(position, "request_key_video_enable_select_mode")
        else viewState.sendFilePositionResult(position, "request_key_all_select_file")
        viewState.close()
    }

    fun onConvertClicked() {
        viewState.sendVideoPositionResult(position, "request_key_video_enable_convert_mode")
        viewState.close()
    }
}
