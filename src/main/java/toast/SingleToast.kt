package toast

import android.widget.Toast

/** Holds the one toast a screen shows at a time, so a new message can cancel the one before it. */
class SingleToast {
    var toast: Toast? = null
}
