/*
 * A header image that counts quick taps as a hidden gesture. A touch-up within the touch slop of
 * its touch-down counts as a tap, and each tap posts a HeaderResetRunnable 500 ms later on the
 * view's own handler. Every new touch-down clears that handler. With debug already enabled, a
 * third tap posts a toast; otherwise a fifth tap opens a text-input dialog.
 */
package com.zenrolio.foundation.android.userinteraction.drawer.component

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
import app.main.BaseApplication
import com.zenrolio.foundation.android.userinteraction.R
import debug.DebugSettings
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.drawer.CascadeOfferDismissListener
import app.drawer.DialogClickListener
import app.drawer.HeaderResetRunnable
import app.drawer.ToastRunnable
import kotlin.math.pow
import kotlin.math.sqrt

class DrawerHeader : AppCompatImageView {
    private val touchSlop: Int
    /**
     * Used only for the delayed HeaderResetRunnable, so clearing everything on it at touch-down
     * cancels nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())
    @JvmField var tapCount = 0
    private var touchDownPoint = PointF(0f, 0f)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint = PointF(event.x, event.y)
                // Drops the runnable posted after the previous tap, so taps less than 500 ms apart
                // keep being counted without it running in between.
                handler.removeCallbacksAndMessages(null)
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - touchDownPoint.x
                val dy = event.y - touchDownPoint.y
                val dist = sqrt(dx.pow(2) + dy.pow(2)).toFloat()
                // Worked example: a down at (10, 10) and an up at (13, 14) give dist 5. That
                // counts as a tap whenever scaledTouchSlop is above 5; a drag farther than the
                // slop is not counted.
                if (dist < touchSlop) {
                    tapCount++
                    handler.postDelayed(HeaderResetRunnable(this), 500)
                    if (DebugSettings.isEnabled && tapCount >= 3) {
                        val app = BaseApplication.getInstance()
                        // Posted through a separate Handler, so the next touch-down, which clears
                        // only the field handler, does not cancel the toast.
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(app, "No need, menu is already enabled", Toast.LENGTH_SHORT)
                        )
                    } else if (tapCount >= 5 && !DebugSettings.isEnabled) {
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null, false) as ViewGroup
                        val builder = DialogBuilder(context)
                        builder.setTitle("Input text")
                        builder.setView(view)
                        builder.setPositiveButton(android.R.string.ok, DialogClickListener(view, 0))
                        builder.setNegativeButton(android.R.string.cancel, CascadeOfferDismissListener(0))
                        builder.show()
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Consuming every event keeps the gesture with this view after ACTION_DOWN, so
     * dispatchTouchEvent also receives the matching ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent) = true

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, flags: Int) : super(context, attrs, flags) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    companion object { const val DEFAULT_FLAG = 0 }
}
