package haptics.feedback

import android.media.AudioManager

/** The sound side of click feedback. */
class AudioFeedback {
    @JvmField
    var audioManager: AudioManager? = null

    @JvmField
    var enabled = false
}
