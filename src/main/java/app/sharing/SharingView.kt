/*
 * Commands the sharing presenter sends to its dialog. Moxy keeps the latest @AddToEndSingle call
 * of each method and replays it to a recreated view. @OneExecution actions such as sharing,
 * closing and opening viewers run only once.
 */
package app.sharing

import android.net.Uri
import app.files.FileType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {
    @AddToEndSingle
    fun setName(fileName: String)

    @AddToEndSingle
    fun loadPreview(uri: Uri, fileType: FileType)

    @OneExecution
    fun shareFiles(uris: List<Uri>, requestKey: String)

    @OneExecution
    fun close()

    @AddToEndSingle
    fun showText(text: String)

    @OneExecution
    fun openVideoPlayer()

    @OneExecution
    fun openPdf(path: String, name: String)

    @OneExecution
    fun openVideo(uri: Uri)

    @OneExecution
    fun showImage(uri: Uri)
}
