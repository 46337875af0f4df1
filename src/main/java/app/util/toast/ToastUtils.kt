package app.util.toast

/** When the result screen last showed its "copied" toast, so copies in quick succession show it once. */
object ToastUtils {
    @JvmStatic
    var lastToastTime: Long = 0L
}
