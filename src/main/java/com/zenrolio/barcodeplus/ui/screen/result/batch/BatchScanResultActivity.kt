/*
 * Hosts the batch scan result screen: it lays out the screen with edge protection on its root and
 * hands the barcode ids from the launching intent to the activity-scoped share view model,
 * finishing when the ids key is absent.
 */
package com.zenrolio.barcodeplus.ui.screen.result.batch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.insets.ProtectionLayout
import app.barcode.share.BarcodeShareViewModel
import app.main.LocalizedActivity
import com.zenrolio.barcodeplus.R
import kotlinx.coroutines.flow.update
import androidx.core.view.insets.GradientProtection as EdgeProtection

class BatchScanResultActivity : LocalizedActivity() {
    private val viewModel: BarcodeShareViewModel by viewModels { BarcodeShareViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_scan_result)
        findViewById<ProtectionLayout>(R.id.root)!!.apply {
            setProtections(listOf(EdgeProtection(8)))
        }

        // With no extras nothing is set and the screen stays open; a present key holding a null
        // array yields an empty list.
        intent.extras?.let { bundle ->
            if (bundle.containsKey("BARCODE_IDS_RESULT")) {
                val ids = bundle.getLongArray("BARCODE_IDS_RESULT")?.toList() ?: emptyList()
                viewModel.selectedBarcodeState.update { ids }
            } else {
                finish()
            }
        }
    }
}
