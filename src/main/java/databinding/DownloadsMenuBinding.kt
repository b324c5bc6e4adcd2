/*
 * Looks up the download item menu's rows, the pause icon and label, and the dividers in the given
 * view as soon as the binding is made. The layout must already be inflated and must hold every id
 * with the declared view type, or construction throws.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Binding of layout fragment_dialog_bottom_downloads (the download item menu). */
class DownloadsMenuBinding(private val rootView: View) : ViewBinding {
    val llPauseDownloads: LinearLayout = rootView.findViewById(R.id.ll_pause_downloads)
    val ivPauseDownloads: ImageView = rootView.findViewById(R.id.iv_pause_downloads)
    val tvPauseDownloads: TextView = rootView.findViewById(R.id.tv_pause_downloads)
    val dividerPauseDownloads: View = rootView.findViewById(R.id.divider_pause_downloads)
    val llOpenDownloads: LinearLayout = rootView.findViewById(R.id.ll_open_downloads)
    val dividerOpenDownloads: View = rootView.findViewById(R.id.divider_open_downloads)
    val llDeleteDownloads: LinearLayout = rootView.findViewById(R.id.ll_delete_downloads)
    val llShareDownloads: LinearLayout = rootView.findViewById(R.id.ll_share_downloads)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DownloadsMenuBinding(view)
    }
}
