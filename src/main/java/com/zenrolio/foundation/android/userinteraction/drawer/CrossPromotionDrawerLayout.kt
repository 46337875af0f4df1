package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The main screen's drawer. A drawer item's click is held in pendingClickAction while the drawer
 * closes, and runs once it is closed, so the next screen does not open under a sliding drawer.
 */
open class CrossPromotionDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DrawerLayout(context, attrs, defStyleAttr), app.listeners.CrossPromotionLayoutHolder {

    var isCrossPromotionEnabled = false
        private set

    var pendingClickAction: View.OnClickListener? = null

    init {
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                val action = pendingClickAction ?: return
                pendingClickAction = null
                setDrawerLockMode(LOCK_MODE_UNLOCKED)
                action.onClick(drawerView)
            }
        })
    }

    fun enableCrossPromotion(enabled: Boolean) {
        isCrossPromotionEnabled = enabled
    }
}
