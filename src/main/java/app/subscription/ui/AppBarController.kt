/*
 * Holds the mutable state of the subscription screen's app bar: its binding, the title and
 * background spring animators, inset and offset, visibility, orientation, and the back and
 * content-dispatch callbacks, all assigned from outside.
 */
package app.subscription.ui

import app.barcode.menu.DispatchingFunction2
import app.carousel.SpringAnimator
import app.subscription.ScreenActionHandler
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding

internal class AppBarController(val config: TitleConfig) {
    var binding: ComponentAppBarBinding? = null
    var titleAnimator: TitleSpringAnimator? = null
    var palette: SpringAnimator? = null
    var topInset: Int = 0
    var offset: Int = 0
    var isVisible: Boolean = false
    var onBackClick: ScreenActionHandler? = null
    var dispatchToContent: DispatchingFunction2? = null
    var isLandscape: Boolean = false
}
