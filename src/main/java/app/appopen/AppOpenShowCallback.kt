package app.appopen

/** Told when the cross-promo App Open closes; another App Open may show from then on. */
class AppOpenShowCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        AppOpenAdManager.isShowing = false
    }
}
