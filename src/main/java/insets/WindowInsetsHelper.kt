package insets

/** Which system-bar insets a screen's content takes: the top, the bottom. */
class WindowInsetsHelper {
    var applyTop = true
        private set
    var applyBottom = true
        private set

    fun setup(applyTop: Boolean, applyBottom: Boolean) {
        this.applyTop = applyTop
        this.applyBottom = applyBottom
    }
}
