/*
 * Holds player screen state: enabled flag, track queue and shuffle flag.
 */
package player

import androidx.lifecycle.ViewModel
import java.util.ArrayList
import media.TrackItem

class PlayerViewModel : ViewModel() {
    var isEnabled = true
    var queue: ArrayList<TrackItem>? = null
    var isShuffled = false
}
