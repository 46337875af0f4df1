/*
 * Inflates the permission-required layout into itself and, once the view is attached, connects the
 * optional action button to the presenter callback. The layout makes itself clickable so taps do
 * not fall through to views behind it, and each button click calls presenter.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenrolio.barcodeplus.R
import kotlinx.coroutines.launch

class CameraPermissionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the first click on the action button, or the lateinit access throws.
     */
    lateinit var presenter: () -> Unit

    private val titleView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.title) }
    /**
     * Nullable, so a layout without an action view gets no click listener and nothing fails.
     */
    private val actionButton: View? by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.action) }

    init {
        inflate(context, R.layout.layout_camera_permission_required, this)

        isClickable = true

        // Runs right away when already attached, otherwise once the view gets attached
        doOnAttach {
            // The !! throws if no lifecycle owner is set anywhere up the attached view tree.
            val lifecycleOwner = findViewTreeLifecycleOwner()!!
            lifecycleOwner.lifecycleScope.launch {
                actionButton?.setOnClickListener { presenter() }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
