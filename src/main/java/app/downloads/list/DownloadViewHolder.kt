/*
 * Binds one download row from a single DownloadViewObject: text fields first, then status styling,
 * the two progress bars, the thumbnail and the click listeners. Clicks go back through the base
 * holder's onItemClick with a bundle that names the clicked part. The main bar tracks RUNNING and
 * PAUSED downloads and the second bar tracks CONVERTING and PENDING ones. Because these status
 * pairs don't overlap, at most one bar is visible, and every other status hides both.
 */
package app.downloads.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.os.Bundle
import androidx.core.os.bundleOf
import app.adapter.DelegateViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.databinding.ItemDownloadBinding
import app.common.ui.setBackgroundTint

/**
 * Every status branch sets tint, label and icon, and the thumbnail is loaded or cleared, so a
 * recycled row keeps nothing from the status it showed before.
 */
class DownloadViewHolder(parent: ViewGroup) :
    DelegateViewHolder(parent) {

    private val binding: ItemDownloadBinding by viewBinding(ItemDownloadBinding::inflate)

    /**
     * The cast assumes only DownloadViewObject rows reach this holder; any other item throws
     * ClassCastException.
     */
    override fun bindItem(item: Any) = bind(item as DownloadViewObject)

    fun bind(item: DownloadViewObject) {
        binding.tvTitle.text = item.title
        binding.tvProgress.text = item.progress
        binding.tvTime.text = item.remainingTime
        // Only RUNNING, PAUSED and ERROR get an action icon (pause, play, retry); the other
        // statuses set a transparent resource, so the foreground shows nothing.
        when (item.status) {
            DownloadsManager.Status.PENDING -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_pending,
                android.R.color.transparent,
            )
            DownloadsManager.Status.PREPARING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_preparing,
                android.R.color.transparent,
            )
            DownloadsManager.Status.RUNNING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_running,
                R.drawable.ic_downloads_item_pause,
            )
            DownloadsManager.Status.PAUSED -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_paused,
                R.drawable.ic_downloads_item_play,
            )
            DownloadsManager.Status.CONVERTING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_converting,
                android.R.color.transparent,
            )
            DownloadsManager.Status.ERROR -> applyStatus(
                R.color.downloads_item_red,
                R.string.downloads_status_error,
                R.drawable.ic_downloads_retry,
            )
            DownloadsManager.Status.SUCCESS -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_success,
                android.R.color.transparent,
            )
        }
        // Visible only while RUNNING or PAUSED, so a paused download keeps its last percent on
        // screen.
        binding.pbMain.updateProgress(
            item,
            DownloadsManager.Status.RUNNING,
            DownloadsManager.Status.PAUSED
        )
        binding.pbSecond.updateProgress(
            item,
            DownloadsManager.Status.CONVERTING,
            DownloadsManager.Status.PENDING
        )

        binding.tvExtension.text = item.extension
        val ivThumbBg = binding.ivThumbBg
        // Only finished files have a local video to take a frame from; other rows clear the frame
        // a recycled row may still show.
        if (item.status == DownloadsManager.Status.SUCCESS) {
            // RequestOptions.frame takes microseconds, so 6000000L asks for the frame six seconds
            // into the file at filePath, center-cropped to fill the view.
            Glide.with(ivThumbBg.context)
                .load(item.filePath)
                .apply(
                    RequestOptions()
                        .frame(6000000L)
                        .centerCrop()
                )
                .into(ivThumbBg)
        } else {
            Glide.with(ivThumbBg.context).clear(ivThumbBg)
        }

        // Listeners are set again on every bind, so they capture the current item rather than the
        // one a recycled holder showed before.
        binding.rlThumb.setOnClickListener {
            onThumbnailClick(item)
        }
        binding.ivMenu.setOnClickListener {
            showPopup(item, this)
        }
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

    /**
     * Sends ARGUMENT_CLICK set to CLICK_THUMBNAIL, so the callback can tell a thumbnail tap from a
     * row tap.
     */
    private fun onThumbnailClick(item: DownloadViewObject) = onItemClick(item, bundleOf(ARGUMENT_CLICK to CLICK_THUMBNAIL))

    /**
     * Same route as the thumbnail click, tagged CLICK_MENU.
     */
    private fun showPopup(item: DownloadViewObject, holder: DelegateViewHolder) = onItemClick(item, bundleOf(ARGUMENT_CLICK to CLICK_MENU))

    private fun onItemClick(item: DownloadViewObject) = onItemClick(item, Bundle.EMPTY)

    /**
     * Shows the bar only for the two given statuses; INVISIBLE rather than GONE keeps its layout
     * space, so the row doesn't shift.
     */
    private fun ProgressBar.updateProgress(
        item: DownloadViewObject,
        status1: DownloadsManager.Status,
        status2: DownloadsManager.Status
    ) {
        if (item.status == status1 || item.status == status2) {
            // A negative percent such as -1 is drawn as 0; values above the bar's max are clamped
            // by ProgressBar itself.
            val percent = with(item.progressPercent) { if (this < 0) 0 else this }
            progress = percent
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
    }

    private fun applyStatus(@ColorRes backgroundRes: Int, @StringRes textRes: Int, @DrawableRes drawableStatusRes: Int) {
        binding.root.setBackgroundTint(backgroundRes)
        binding.tvStatus.setText(textRes)
        binding.ivThumbFg.setImageResource(drawableStatusRes)
    }

    companion object {
        /** Says which part of a row was clicked; a click on the row itself has none. */
        const val ARGUMENT_CLICK = "argument_click"
        /**
         * Values carried under ARGUMENT_CLICK; receivers compare against these strings.
         */
        const val CLICK_THUMBNAIL = "thumbnail"
        const val CLICK_MENU = "menu"
    }
}
