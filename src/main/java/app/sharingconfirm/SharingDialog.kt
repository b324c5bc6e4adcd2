/*
 * Shows a confirmation dialog for a single file and carries out what the sharing presenter asks.
 * It sets the name and description, draws a preview, shares the file, or opens it in the video,
 * image or PDF viewer. Moxy gets the presenter through Koin, with the dialog's arguments as
 * parameters. The share, close and open areas each get a SharingClickListener that carries this
 * dialog and an index. Several launches do nothing once the fragment has no context.
 */
package app.sharingconfirm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.ui.getDrawableCompat
import app.common.ui.getMimeType
import app.files.FileType
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDialogSharingBinding
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import com.example.savefromNew.sharing.SharingConfirmPresenter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get

class SharingDialog : MvpAppCompatDialogFragment(), SharingView {

    companion object

    /**
     * Moxy calls this factory when it needs a new presenter. Koin builds the presenter with this
     * dialog's arguments as parameters.
     */
    private class PresenterProvider(private val owner: SharingDialog) : () -> SharingConfirmPresenter {

        override fun invoke(): SharingConfirmPresenter =
            owner.get<SharingConfirmPresenter>(parameters = ContextProvider(owner))
    }

    /**
     * The tag is the presenter's class name plus ".presenter". Moxy stores and looks up this
     * presenter under that key.
     */
    val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        SharingConfirmPresenter::class.java.name + "." + "presenter",
        PresenterProvider(owner = this),
    )

    val presenter: SharingConfirmPresenter by presenterDelegate

    val binding by viewBinding(BindingProvider())

    /**
     * Binds the view that onCreateView already returned. requireView throws if the binding is read
     * before that view exists.
     */
    private class BindingProvider : (Fragment) -> FragmentDialogSharingBinding {

        override fun invoke(fragment: Fragment): FragmentDialogSharingBinding {
            return FragmentDialogSharingBinding.bind(fragment.requireView())
        }
    }

    /**
     * attachToRoot is false because the fragment adds the returned view to its container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.fragment_dialog_sharing,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The indexes 0, 1 and 2 mark share, close and open for the shared listener class.
            llShare.setOnClickListener(SharingClickListener(this@SharingDialog, 0))
            ivClose.setOnClickListener(SharingClickListener(this@SharingDialog, 1))
            llOpen.setOnClickListener(SharingClickListener(this@SharingDialog, 2))
        }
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

    override fun setName(fileName: String) {
        binding.tvName.text = fileName
    }

    /**
     * Images and videos show their own content, center-cropped, with only the top corners rounded.
     * Audio and documents show a fixed icon with all corners rounded. Unknown types leave the
     * preview untouched, and nothing loads without a context.
     */
    override fun showThumbnail(uri: Uri, fileType: FileType) {
        // One corner radius in pixels serves both transformations; the 0 passed after it is the
        // margin.
        val dimensionPixel = resources.getDimensionPixelOffset(R.dimen.app_corner_radius)
        val topCornersTransform = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(dimensionPixel, 0, RoundedCornersTransformation.CornerType.TOP)
        )
        val allCornersTransform = MultiTransformation(CenterCrop(), RoundedCornersTransformation(dimensionPixel, 0))

        when (fileType) {
            FileType.AUDIO -> {
                context?.let { context ->
                    context.getDrawableCompat(R.drawable.ic_audio).also { drawable ->
                        Glide.with(context)
                            .load(drawable)
                            .apply(RequestOptions().transform(allCornersTransform))
                            .into(binding.ivPreview)
                    }
                }
            }
            // asBitmap asks Glide for a still bitmap, so a video URI shows a single frame.
            FileType.IMAGE, FileType.VIDEO -> {
                context?.let { context ->
                    Glide.with(context)
                        .asBitmap().load(uri)
                        .apply(RequestOptions().transform(topCornersTransform))
                        .into(binding.ivPreview)
                }
            }
            FileType.DOCUMENT -> {
                context?.let { context ->
                    context.getDrawableCompat(R.drawable.ic_pdf).also { drawable ->
                        Glide.with(context)
                            .load(drawable)
                            .apply(RequestOptions().transform(allCornersTransform))
                            .into(binding.ivPreview)
                    }
                }
            }
            FileType.UNKNOWN -> Unit
        }
    }

    /**
     * The in-app player gets the URI as its data, with read permission granted so it can read a
     * content URI. Nothing happens without a context.
     */
    override fun playVideo(uri: Uri) {
        context?.apply {
            val videoIntent = Intent(context, VideoPlayerActivity::class.java)
            videoIntent.action = Intent.ACTION_VIEW
            videoIntent.data = uri
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(videoIntent)
        }
    }

    override fun openVideoPlayer() {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        // The shared flag is reset to false before the player activity starts. Unlike playVideo,
        // no URI is passed, and the slide animations replace the default transition.
        App.isPlayerPrepared = false
        startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.slide_in_bottom, R.anim.slide_to_top
        )
    }

    override fun shareFile(uri: Uri) {
        if (this.context != null) {
            // An unresolved MIME type falls back to an empty string.
            val contentTypeOfThisFile = context?.let { uri.getMimeType(it) }.let {
                it ?: ""
            }
            // The URI goes in as intent data, as EXTRA_STREAM and as EXTRA_SUBJECT, with read
            // permission granted to the receiving app.
            val intent: Intent = Intent(Intent.ACTION_SEND, uri)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType(contentTypeOfThisFile)
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        }
    }

    override fun openImageViewer(uri: Uri) {
        // The viewer receives a one-item list holding this URI as a string.
        context?.let { startActivity(ImagesActivity.createIntent(it, listOf(uri.toString()))) }
    }

    override fun showText(text: String) {
        binding.tvDescription.text = text
    }
}
