package observer

import androidx.lifecycle.Observer
import com.example.savefromNew.App
import files.video.view.VideoView

/** After each conversion: the progress shows the next queued video, or hides and gives the banner back. */
class ObserverAdapter(private val fragment: VideoView) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val converting = App.tracksToConvert.isNotEmpty()
        fragment.showConvertProgress(converting)
        if (!converting) fragment.publishBannerVisibility(true)
    }
}
