/*
 * Renders the quality choices that QualityPresenter sends as a flat column of text views. Each
 * group gets a header, followed by one clickable row per link. A tap hands the chosen link to
 * DownloadsService as a download request and then closes the dialog.
 */
package com.example.savefromNew.browser.quality

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ui.requireArgs
import com.example.savefromNew.R
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import com.example.savefromNew.common.service.downloads.DownloadsService
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/** The download button's dialog: the qualities found on the page; a tap downloads one. */
class QualityDialog : MvpAppCompatDialogFragment(), QualityView {

    /**
     * Koin resolves the presenter with parameters taken from requireArgs(), and moxyPresenter
     * keeps one instance across view recreation.
     */
    private val presenter by moxyPresenter { get<QualityPresenter> { requireArgs() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_quality, container, false)

    override fun showQualities(groups: List<List<DownloadDto>>) {
        val list = requireView().findViewById<LinearLayout>(R.id.ll_qualities)
        // Cleared first so that showing the list again, as when the view state replays it, does
        // not stack duplicate rows.
        list.removeAllViews()
        groups.forEach { group ->
            list.addView(TextView(requireContext()).apply {
                // Needs a non-empty group, which the presenter guarantees by filtering. For
                // example, name "Clip" with domain "" gives the header "Clip".
                text = listOf(group.first().name, group.first().domain).filter { it.isNotEmpty() }.joinToString(" / ")
            })
            group.forEach { link ->
                list.addView(TextView(requireContext()).apply {
                    // For example, mp4 at 720p without audio gives "mp4 720p" plus the no-audio
                    // label. An mp3 choice with an empty quality gives just "mp3".
                    text = listOf(link.extension, link.quality, if (link.hasAudio) "" else getString(R.string.quality_no_audio))
                        .filter { it.isNotEmpty() }.joinToString(" ")
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { presenter.onQualityClicked(link) }
                })
            }
        }
    }

    override fun startDownload(link: DownloadDto) {
        val context = requireContext()
        // The service receives command_add and a one-item list under extra_download.
        context.startService(
            Intent(context, DownloadsService::class.java)
                .putExtra("extra_command", "command_add")
                .putParcelableArrayListExtra("extra_download", arrayListOf(link))
        )
    }

    override fun close() = dismiss()
}
