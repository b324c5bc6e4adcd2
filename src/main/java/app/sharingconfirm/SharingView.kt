/*
 * A presenter sends these commands to the sharing dialog. The latest name, thumbnail and text are
 * kept and replayed to a recreated view, while closing, opening viewers and sharing run once only.
 */
package app.sharingconfirm

import android.net.Uri
import app.files.FileType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {

    @OneExecution
    fun close()

    @AddToEndSingle
    fun setName(fileName: String)

    @AddToEndSingle
    fun showThumbnail(uri: Uri, fileType: FileType)

    @AddToEndSingle
    fun showText(text: String)

    @OneExecution
    fun playVideo(uri: Uri)

    @OneExecution
    fun openVideoPlayer()

    @OneExecution
    fun openImageViewer(uri: Uri)

    @OneExecution
    fun openPdf(path: String, name: String)

    @OneExecution
    fun shareFile(uri: Uri)
}
