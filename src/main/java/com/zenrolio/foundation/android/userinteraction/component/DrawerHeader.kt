/*
 * Image header that counts short taps as a hidden gesture for enabling the debug menu. ACTION_DOWN
 * records the touch point and clears pending callbacks; ACTION_UP counts a tap when the finger
 * moved less than the touch slop and posts a DelayedTapReset 500 ms later. With debug already
 * active, the third and later taps show a notice; otherwise the fifth and later taps either enable
 * debug directly or open a text input dialog. onTouchEvent always returns true so that the header
 * receives the whole gesture.
 */
package com.zenrolio.foundation.android.userinteraction.component

import K4.AlreadyEnabledToast
import K4.DebugEnabledToast
import K4.DelayedTapReset
import K4.MenuDismissListener
import U3.InputDialogClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.zenrolio.foundation.android.ApplicationBase
import com.zenrolio.foundation.android.userinteraction.R
import e.p_2
import kotlin.math.sqrt
import w4.DebugSettings

class DrawerHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Main-looper handler holding the pending DelayedTapReset runnables.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var tapCount = 0
    private var lastTouchPoint = PointF(0f, 0f)

    // Repeated taps on the header unlock the debug menu
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchPoint = PointF(event.x, event.y)
                // A null token removes every pending callback and message on this handler, so a
                // DelayedTapReset posted by the previous tap never runs once a new touch starts
                // within 500 ms.
                handler.removeCallbacksAndMessages( /* token= */null)
            }
            MotionEvent.ACTION_UP -> {
                // Straight-line distance between down and up points; example: down at (10,10), up
                // at (13,14) gives 5 px, counted as a tap only if touchSlop is above 5.
                val distance = sqrt(
                    Math.pow(
                        (event.x - lastTouchPoint.x).toDouble(), 2.0
                    ).toFloat() + Math.pow(
                        (event.y - lastTouchPoint.y).toDouble(), 2.0
                    ).toFloat()
                )

                if (distance < touchSlop) {
                    tapCount++
                    handler.postDelayed(DelayedTapReset(this), 500)
                    // When active, taps 3, 4, 5 and so on each post the notice; when inactive,
                    // taps 1 to 4 do nothing and tap 5 onward take the enable branch.
                    if (DebugSettings.isActive && tapCount >= 3) {
                        Handler(Looper.getMainLooper()).post(
                            AlreadyEnabledToast(
                                ApplicationBase.getInstance(), "No need, menu is already enabled", Toast.LENGTH_SHORT
                            )
                        )
                    } else {
                        if (tapCount >= 5) {
                            if (DebugSettings.canEnableDirectly) {
                                Handler(Looper.getMainLooper()).post(
                                    DebugEnabledToast(
                                        ApplicationBase.getInstance(), "Debug menu is enabled", Toast.LENGTH_SHORT
                                    )
                                )
                                // The toast is only posted to the main looper, so this flag is
                                // already set when it appears.
                                DebugSettings.isActive = true
                            } else {
                                val root = LayoutInflater.from(context).inflate(
                                    R.layout.get_text_dialog, null, false
                                ) as ViewGroup
                                // The positive button passes the inflated root to
                                // InputDialogClickListener; cancel uses MenuDismissListener.
                                p_2(context)
                                    .setTitle("Input text")
                                    .setView(root)
                                    .setPositiveButton(android.R.string.ok,
                                        InputDialogClickListener(root, 1)
                                    )
                                    .setNegativeButton(
                                        android.R.string.cancel,
                                        MenuDismissListener()
                                    ).show()
                            }
                        }
                    }
                }
            }
        }

        // Calling super still routes the event to onTouchEvent and any attached touch listener.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Consuming ACTION_DOWN is what makes the parent keep sending this view the later ACTION_UP
     * that dispatchTouchEvent counts.
     */
    override fun onTouchEvent(event: MotionEvent) = true

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
