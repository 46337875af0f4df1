package com.zenrolio.foundation.advertising.inhouse.appopen

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import crosspromotion.CrossPromotionApp

/**
 * The in-house App Open: a full-screen card for one of the maker's other apps, taken in turn so
 * that each is offered once before any comes again. Shown when no AdMob App Open is at hand.
 */
open class AppOpenCrossPromoAd(private val apps: List<CrossPromotionApp> = CrossPromotionApp.entries) {

    private val promoted = mutableSetOf<CrossPromotionApp>()

    private fun nextApp(): CrossPromotionApp? {
        if (apps.all { it in promoted }) {
            promoted.clear()
        }
        return apps.firstOrNull { it !in promoted }
    }

    fun shouldShow(): Boolean = apps.isNotEmpty()

    /**
     * Shows the card over [activity]; [onDismissed] runs when it closes. False when nothing was
     * shown (no app to offer, or the activity is going away).
     */
    fun show(activity: Activity, onDismissed: () -> Unit): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val app = nextApp() ?: return false
        promoted.add(app)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.DKGRAY)
            addView(TextView(activity).apply {
                text = app.displayName
                setTextColor(Color.WHITE)
                textSize = 24f
            })
            addView(Button(activity).apply {
                text = activity.getString(android.R.string.ok)
                setOnClickListener { dialog.dismiss() }
            })
        }
        dialog.setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.setOnDismissListener { onDismissed() }
        dialog.show()
        return true
    }

    private val CrossPromotionApp.displayName: String
        get() = name.lowercase().split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
}
