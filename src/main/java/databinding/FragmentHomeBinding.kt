/*
 * Finds the home screen's toolbar, URL field, tutorial text, the five ll-named ImageViews and the
 * banner container in the given view at construction. bind, behind a private constructor, is the
 * only way to build one, and every id must be present in the layout or construction fails.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.example.savefromNew.common.ui.MonitoringEditText

/** Views of fragment_home. */
class FragmentHomeBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val etUrl: MonitoringEditText = rootView.findViewById(R.id.et_url)
    val tvTutorial: TextView = rootView.findViewById(R.id.tv_tutorial)
    /**
     * These ll-named fields are typed ImageView, so if their ids point at any other kind of view,
     * construction fails with a ClassCastException.
     */
    val llYoutube: ImageView = rootView.findViewById(R.id.ll_youtube)
    val llFacebook: ImageView = rootView.findViewById(R.id.ll_facebook)
    val llInstagram: ImageView = rootView.findViewById(R.id.ll_instagram)
    val llVimeo: ImageView = rootView.findViewById(R.id.ll_vimeo)
    val llTwitter: ImageView = rootView.findViewById(R.id.ll_twitter)
    val flBannerContainer: FrameLayout = rootView.findViewById(R.id.fl_banner_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentHomeBinding(view)
    }
}
