/*
 * Reads the link groups from the arguments on first attach and drops the empty groups. It appends
 * an mp3 choice to each group that has a link with audio, then shows the result. A click starts
 * that download and closes the view.
 */
package com.example.savefromNew.browser.quality

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import moxy.MvpPresenter

/**
 * Lists the links found on a page, group by group, each with an mp3 choice made from its first
 * link with audio, and starts the download of the one chosen.
 */
class QualityPresenter(private val arguments: Bundle) : MvpPresenter<QualityView>() {

    override fun onFirstViewAttach() {
        val objects = arguments.getParcelable<DownloadObjects>("argument_download_objects")
        // Example: [mp4 720p without audio, mp4 360p with audio] gains a copy of the 360p link as
        // mp3, with quality "" and needConvert true. A group with no audio link gains nothing, and
        // missing arguments give an empty list.
        val groups = objects?.list.orEmpty().filter { it.isNotEmpty() }.map { group ->
            group + listOfNotNull(group.firstOrNull { it.hasAudio }?.copy(extension = "mp3", quality = "", needConvert = true))
        }
        viewState.showQualities(groups)
    }

    fun onQualityClicked(link: DownloadDto) {
        viewState.startDownload(link)
        viewState.close()
    }

    data class DownloadObjects(val list: List<List<DownloadDto>>) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(list.size)
            // The parcel holds the group count, then each group as a typed list; createFromParcel
            // reads them back in the same order.
            list.forEach { out.writeTypedList(it) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DownloadObjects> {
                override fun createFromParcel(parcel: Parcel) = DownloadObjects(
                    List(parcel.readInt()) { parcel.createTypedArrayList(DownloadDto.CREATOR).orEmpty() }
                )

                override fun newArray(size: Int) = arrayOfNulls<DownloadObjects>(size)
            }
        }
    }
}
