/*
 * Shows a permission-denied screen where the app-bar back button and the action button both just
 * close the activity.
 */
package com.zenrolio.barcodeplus.ui.screen.upload

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.ActivityStoragePermissionBinding
import viewbinding.viewBinding

class StoragePermissionActivity : AppCompatActivity(R.layout.activity_storage_permission) {
    private val binding: ActivityStoragePermissionBinding by viewBinding {
        // Binds the first child of the content frame, which is the root inflated from the
        // constructor's layout during super.onCreate, so binding is only usable after that call.
        ActivityStoragePermissionBinding.bind(it.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appBar.backButton.setOnClickListener { finish() }
        binding.appBar.titleText.setText(R.string.permission_denied_title)
        binding.btnAction.setOnClickListener { finish() }
    }
}
