/*
 * Dialog that shows a preview, a name and a description for a list of file paths, and lets the
 * user share or open them. A Moxy presenter, built from the fragment arguments, drives it through
 * SharingView calls. The dialog only turns those calls into intents, Glide loads and text. The
 * three click areas pass fixed indices to SharingClickListener. After the share chooser is
 * launched, the dialog reports back to the caller with setFragmentResult under the request key
 * given to newInstance.
 */
package app.sharing

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.ui.getDrawableCompat
import app.common.ui.getMimeType
import app.common.ui.requireArgs
import app.files.FileType
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDialogSharingBinding
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.files.share.SharingPresenter
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import com.bumptech.glide.load.MultiTransformation
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SharingDialogFragment : MvpAppCompatDialogFragment(),
    SharingView {
    companion object {

        /**
         * Instances should come from here, because the presenter is created from these arguments
         * through requireArgs(). A fragment built directly would have no paths or request key.
         */
        fun newInstance(
            paths: List<String>,
            requestKey: String
        ): SharingDialogFragment {
            return SharingDialogFragment().apply {
                val bundle = bundleOf(
                    "argument_paths" to ArrayList(paths),
                    "argument_request_key" to requestKey
                )
                arguments = bundle
            }
        }
    }

    /**
     * moxyPresenter ties the presenter to the Moxy lifecycle of this fragment. Koin resolves it
     * with the parameters that requireArgs() produces.
     */
    val presenter: SharingPresenter by moxyPresenter { get<SharingPresenter> { requireArgs() } }

    private val binding by viewBinding(FragmentDialogSharingBinding::bind)

    override fun openVideoPlayer() {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        // The shared App.isPlayerPrepared flag is cleared before the launch. Unlike openVideo,
        // this intent carries no URI.
        App.isPlayerPrepared = false
        startActivity(intent)
        // Called right after startActivity, which is where overridePendingTransition takes effect
        // for that launch.
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
    }

    override fun showImage(uri: Uri) {
        // Does nothing if the fragment is no longer attached to a context.
        val context = context ?: return
        val openImageIntent =
            ImagesActivity.Launcher.createIntent(
                context = context,
                images = listOf(uri.toString()),
                sharing = true
            )
        startActivity(openImageIntent)
        // Closing goes through the view state instead of calling dismiss() directly. Because close
        // is @OneExecution, it is not replayed to a recreated view.
        presenter.viewState.close()
    }

    override fun close() {
        dismiss()
    }

    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("fileKey", path)
            .putExtra("fileName", name)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout by hand. The binding delegate binds to this view with ::bind, so
        // binding is usable only from onViewCreated on.
        return layoutInflater.inflate(R.layout.fragment_dialog_sharing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Indices 0, 1 and 2 tell SharingClickListener which action was chosen: share, open or
        // close.
        binding.llShare.setOnClickListener(SharingClickListener(this, 0))
        binding.llOpen.setOnClickListener(SharingClickListener(this, 1))
        binding.ivClose.setOnClickListener(SharingClickListener(this, 2))
    }

    override fun shareFiles(uris: List<Uri>, requestKey: String) {
        if (context == null) return
        val type =
            context?.let { uris.first().getMimeType(it) } ?: "*/*"
        val sendIntent =
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                ArrayList(uris)
            ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setType(type)
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share))
        startActivity(shareIntent)
        // The result is set as soon as the chooser starts, not when sharing finishes. The Bundle
        // is empty, so the request key itself is the signal.
        setFragmentResult(requestKey, Bundle())
    }

    override fun loadPreview(uri: Uri, fileType: FileType) {
        // Video and image previews load the file itself with only the top corners rounded. Audio
        // and document previews show a fixed icon with all corners rounded.
        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.app_corner_radius)
        val topRadiusTransformationOptions =
            MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.TOP)
            )
        val transformationOptions =
            MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(cornerRadius, 0)
            )
        when (fileType) {
            // If the fragment is detached, `return` here leaves the whole loadPreview, not just
            // this branch.
            FileType.VIDEO, FileType.IMAGE -> Glide.with(context ?: return)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions().transform(topRadiusTransformationOptions))
                .into(binding.ivPreview)
            FileType.AUDIO -> {
                val context = context ?: return
                Glide.with(context)
                    .load(context.getDrawableCompat(R.drawable.ic_files_type_audio))
                    .apply(RequestOptions().transform(transformationOptions))
                    .into(binding.ivPreview)
            }
            FileType.DOCUMENT -> {
                val context = context ?: return
                Glide.with(context)
                    .load(context.getDrawableCompat(R.drawable.ic_document_files))
                    .apply(RequestOptions().transform(transformationOptions))
                    .into(binding.ivPreview)
            }
            // Unknown types leave whatever is already in ivPreview.
            FileType.UNKNOWN -> Unit
        }
    }

    override fun setName(fileName: String) {
        binding.tvName.text = fileName
    }

    override fun showText(text: String) {
        binding.tvDescription.text = text
    }

    /**
     * Unlike openVideoPlayer, this passes the URI as ACTION_VIEW data with a read grant. It does
     * not reset App.isPlayerPrepared or apply a transition animation.
     */
    override fun openVideo(uri: Uri) {
        val context = context ?: return
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
