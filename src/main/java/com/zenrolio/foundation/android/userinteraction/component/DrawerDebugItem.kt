/*
 * Drawer entry that is shown only while debug settings are active and opens the debug menu when
 * clicked. It adds its listener to DebugSettings.listeners while attached to a window and removes
 * it on detach.
 */
package com.zenrolio.foundation.android.userinteraction.component

import K4.DebugMenuClickListener
import K4.DebugSettingsListener
import android.content.Context
import android.util.AttributeSet
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem
import w4.DebugSettings

class DrawerDebugItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS
) : DrawerTextItem(context, attrs, defStyleAttr) {
    private val debugListener = DebugSettingsListener(this)

    init {
        // Visibility is taken from DebugSettings.isActive only here, at construction.
        visibility = if (DebugSettings.isActive) {
            VISIBLE
        } else {
            GONE
        }
        setOnClickListener(DebugMenuClickListener(context, 0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DebugSettings.listeners.add(debugListener)
    }

    override fun onDetachedFromWindow() {
        // Removing before super mirrors the add in onAttachedToWindow, so DebugSettings.listeners
        // does not keep holding a detached item.
        DebugSettings.listeners.remove(debugListener)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
