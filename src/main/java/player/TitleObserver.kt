package player

import androidx.lifecycle.Observer
import com.example.savefromNew.player.VideoPlayerActivity

/**
 * Kind 2 shows each new title on the player screen; kinds 0 and 1 (registered on back) do nothing.
 */
class TitleObserver(private val activity: VideoPlayerActivity, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (kind == 2) activity.binding.tvVideoTitle.text = value
    }
}
