package app.downloads.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.common.service.downloads.DownloadState
import com.example.savefromNew.databinding.ItemDownloadBinding
import extensions.setBackgroundTint

/**
 * Every status branch sets tint, label and icon, so a recycled row keeps nothing from the status
 * it showed before.
 */
class DownloadViewHolder(parent: ViewGroup) :
    BaseViewHolder<DownloadViewObject>(parent) {

    private val binding: ItemDownloadBinding by BaseViewHolder.BindingDelegate(ItemDownloadBinding::inflate)

    override fun bind(item: DownloadViewObject) {
        binding.tvTitle.text = item.title
        binding.tvProgress.text = item.progress
        binding.tvTime.text = item.remainingTime
        when (item.status) {
            DownloadState.DownloadStatus.PENDING -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_pending,
                android.R.color.transparent,
            )
            DownloadState.DownloadStatus.PREPARING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_preparing,
                android.R.color.transparent,
            )
            DownloadState.DownloadStatus.RUNNING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_running,
                R.drawable.ic_downloads_item_pause,
            )
            DownloadState.DownloadStatus.PAUSED -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_paused,
                R.drawable.ic_downloads_item_play,
            )
            DownloadState.DownloadStatus.CONVERTING -> applyStatus(
                R.color.downloads_item_green,
                R.string.downloads_status_converting,
                android.R.color.transparent,
            )
            DownloadState.DownloadStatus.ERROR -> applyStatus(
                R.color.downloads_item_red,
                R.string.downloads_status_error,
                R.drawable.ic_downloads_retry,
            )
            DownloadState.DownloadStatus.SUCCESS -> applyStatus(
                R.color.downloads_item_grey,
                R.string.downloads_status_success,
                android.R.color.transparent,
            )
        }
        // At most one bar is visible, and neither shows for PREPARING, ERROR or SUCCESS.
        binding.pbMain.updateProgress(
            item,
            DownloadState.DownloadStatus.RUNNING,
            DownloadState.DownloadStatus.PAUSED
        )
        binding.pbSecond.updateProgress(
            item,
            DownloadState.DownloadStatus.CONVERTING,
            DownloadState.DownloadStatus.PENDING
        )

        binding.tvExtension.text = item.extension
        val ivThumbBg = binding.ivThumbBg
        // Only finished files have a local video to take a frame from.
        if (item.status == DownloadState.DownloadStatus.SUCCESS) {
            Glide.with(ivThumbBg.context)
                .load(item.filePath)
                .apply(
                    RequestOptions()
                        .frame(6000000L)
                        .d()
                )
                .into(ivThumbBg)
        }

        // The listeners are set again on each bind so that they capture the item now shown rather
        // than a recycled one.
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

    private fun ProgressBar.updateProgress(
        item: DownloadViewObject,
        status1: DownloadState.DownloadStatus,
        status2: DownloadState.DownloadStatus
    ) {
        // INVISIBLE rather than GONE keeps the bar's space, so the row layout stays the same.
        if (item.status == status1 || item.status == status2) {
            // A negative percent is shown as 0, for example -1 becomes 0.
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
}
