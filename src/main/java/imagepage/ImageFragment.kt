/*
 * Shows one image full screen. onCreateView builds a plain ImageView that fills the parent and
 * scales with FIT_CENTER. onViewCreated then has Glide load the uri from the fragment's arguments
 * into it.
 */
package imagepage

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One page of the image viewer: the image at `argument_uri`, fitted to the screen. */
class ImageFragment : Fragment() {

    /**
     * Read from the arguments on each access, so it can only be used once arguments are set.
     */
    val uri: Uri get() = Uri.parse(requireArguments().getString("argument_uri"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(this).load(uri).into(view as ImageView)
    }
}
