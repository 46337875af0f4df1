/*
 * Sets the view's outline to the owner's roundedRect, rounded outward to whole pixels, with the
 * owner's corner radius, so clipping matches the drawn border.
 */
package app.scanner2

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val owner: RoundedWebView) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val roundedRect = Rect()
        owner.roundedRect.roundOut(roundedRect)
        outline.setRoundRect(roundedRect, owner.cornerRadius)
    }
}
