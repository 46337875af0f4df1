package com.zenrolio.barcodeplus.ui.screen.upload

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.ActivityStoragePermissionBinding
import helpers.viewBinding

class StoragePermissionActivity : AppCompatActivity(R.layout.activity_storage_permission) {
    private val binding by viewBinding(ActivityStoragePermissionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appBar.btnBack.setOnClickListener { finish() }
        binding.appBar.tvTitle.setText(R.string.permission_denied_title)
        // The action button does the same as the back button: it only closes this screen and
        // returns to whatever opened it.
        binding.btnAction.setOnClickListener { finish() }
    }
}
