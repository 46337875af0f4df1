/*
 * A drawer entry whose visibility comes from the debug setting at construction. While the entry is
 * attached, a DrawerDebugEntry for it sits in the global debug-change listener list. It is added
 * on attach and removed on detach, so the list does not keep holding the view after it leaves the
 * window.
 */
package com.zenrolio.foundation.android.userinteraction.drawer.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import debug.DebugSettings
import app.drawer.DrawerDebugEntry
import app.drawer.DrawerItemClickListener

class DrawerDebugItem : DrawerTextItem {
    /**
     * Must be assigned in every constructor path, which holds because the shorter constructors
     * delegate to the three-argument one.
     */
    private val debugListener: DrawerDebugEntry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DebugSettings.debugChangedListeners.add(debugListener)
    }

    override fun onDetachedFromWindow() {
        DebugSettings.debugChangedListeners.remove(debugListener)
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, flags: Int) : super(context, attrs, flags) {
        // Read only once, here; this class itself never reads the setting again.
        visibility = if (DebugSettings.isEnabled) View.VISIBLE else View.GONE
        setOnClickListener(DrawerItemClickListener(context, 0))
        debugListener = DrawerDebugEntry(this)
    }
}
