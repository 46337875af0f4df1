/*
 * A drawer text entry that is visible only while billing reports remove-ads as available. Each
 * time it is attached to a window, it checks that state once and hands itself to a billing
 * observer tied to the view tree's lifecycle. Its click handling is set once, at construction.
 */
package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.purchase2.PurchaseManager
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import drawer.DrawerItemBillingListener
import app.drawer.DrawerItemClickListener

class RemoveAdsDrawerListItem : DrawerTextItem {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility()
        observeLiveData()
    }

    fun updateVisibility() {
        // GONE rather than INVISIBLE, so the hidden entry takes no space in the drawer list.
        visibility = if (PurchaseManager.instance.billingState.isRemoveAdsAvailable()) View.VISIBLE else View.GONE
    }

    private fun observeLiveData() {
        // With no lifecycle owner in the view tree, no observer is registered, and visibility
        // stays as the attach-time check left it.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        PurchaseManager.instance.observe(lifecycleOwner, DrawerItemBillingListener(this, 1))
    }

    constructor(context: Context): this(context, null, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, flags: Int): super(context, attrs, flags) {
        setOnClickListener(DrawerItemClickListener(context, 1))
    }
}
