/*
 * Hosts QrCodeDesignFragment for a Barcode, plus an optional style Uri, that launch() passes as
 * intent extras. onCreate sets the layout, can pad the content to the window insets, and on first
 * creation only, hands the extras to a new fragment. If there is no barcode, the activity
 * finishes, and ads are initialized on every path.
 */
package com.zenrolio.barcodeplus.ui.screen.design

import app.barcode.screen.AdsActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import com.zenrolio.barcodeplus.R
import app.barcode.design.InsetsPaddingApplier
import app.barcode.design.QrCodeDesignFragment
import viewutils.applyWindowInsetsAsPadding as applyInsets
import barcode.Barcode

class QrCodeDesignActivity : AdsActivity() {
    /**
     * Lazy, so the extra is read on first access; the result is null if the extra is missing or is
     * not a Barcode.
     */
    private val barcode: Barcode? by lazy {
        IntentCompat.getParcelableExtra(intent, EXTRA_BARCODE, Barcode::class.java)
    }
    private val uri: Uri? by lazy {
        IntentCompat.getParcelableExtra(intent, EXTRA_URI, Uri::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_design)
        if (shouldApplyInsets()) {
            // Padding goes to the first child of the content frame, the root of
            // activity_qr_code_design, not to the frame itself.
            val content = (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
            content.applyInsets(InsetsPaddingApplier(0))
        }
        // A null savedInstanceState means this is the first creation; after recreation the
        // fragment manager restores the existing fragment, so no new one is added.
        if (savedInstanceState == null) {
            if (barcode != null) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, QrCodeDesignFragment().apply {
                        // The lazy value is cached, so this is the same barcode that was checked
                        // as non-null above.
                        this.barcode = this@QrCodeDesignActivity.barcode!!
                        this.barcodeStyleUri = uri
                    })
                }
            } else {
                // Without a barcode there is nothing to design; the ads still start after
                // finish().
                finish()
            }
        }
        initializeAds()
    }

    companion object {
        private const val EXTRA_BARCODE = "EXTRA_BARCODE"
        /**
         * Only launch() in the shown code writes these keys, and the lazy properties above read
         * them back.
         */
        private const val EXTRA_URI = "EXTRA_BARCODE_STYLE_URI"

        fun launch(context: Context, barcode: Barcode, uri: Uri? = null) {
            context.startActivity(
                Intent(context, QrCodeDesignActivity::class.java).apply {
                    putExtra(EXTRA_BARCODE, barcode)
                    // A null uri is stored as a null extra, and the uri property then reads it
                    // back as null.
                    putExtra(EXTRA_URI, uri)
                }
            )
        }
    }
}
