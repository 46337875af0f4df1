package com.zenrolio.barcodeplus.ui.screen.permission

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.databinding.ActivityPermissionErrorBinding
import com.zenrolio.barcodeplus.databinding.IncludeAppBarWithTitleBinding
import helpers.Extensions
import app.barcode.design.InsetsListener
import permissionerror.BindingProvider
import app.permission.PermissionErrorClickListener
import permissionerror.PermissionType
import app.permission.PermissionTypeExtractor
import app.permission.ViewByIdProvider
import dialogs.PermissionHelper
import platform.PermissionNames
import screenbase.LayoutActivity
import systemui.SystemBars
import utils.ViewUtils
import app.viewbinding.ActivityViewBinder

/**
 * Shown when a permission is missing; which one comes from the intent extra.
 */
class PermissionErrorActivity : LayoutActivity(2131558437) {
    private val binding: ActivityPermissionErrorBinding by Extensions.viewBindingDelegate(
        this,
        BindingProvider(ActivityViewBinder(ActivityPermissionErrorBinding::class.java, ViewByIdProvider(-1, this)))
    )
    /**
     * Lazy, so the extra is read on first use, when the intent is already set.
     */
    private val permissionType: PermissionType by lazy(PermissionTypeExtractor(this, "KEY_INPUT_ARG_PERMISSION_TYPE"))

    override fun onCreate(bundle: Bundle?) {
        SystemBars.setup(this)
        super.onCreate(bundle)
        val value = permissionType
        val viewBinding = binding
        val root: ConstraintLayout = binding.root
        ViewUtils.applyInsets(root, InsetsListener(this, 2))
        val appBarWithTitleBinding: IncludeAppBarWithTitleBinding = viewBinding.appBar
        appBarWithTitleBinding.backButton.setOnClickListener(PermissionErrorClickListener(this, 0))
        appBarWithTitleBinding.title.setText(2131886758)
        // Ordinal 0 is the camera case and 1 is the storage case, matching onStart. Any other
        // ordinal throws.
        val textId = when (value.ordinal) {
            0 -> 2131886240
            1 -> 2131886759
            else -> throw NoWhenBranchMatchedException()
        }
        viewBinding.description.setText(textId)
        viewBinding.actionButton.setOnClickListener(PermissionErrorClickListener(this, 1))
    }

    /**
     * Runs every time the screen becomes visible again, for example after returning from system
     * settings, so a granted permission closes it.
     */
    override fun onStart() {
        super.onStart()
        val value = permissionType
        val permission = when (value.ordinal) {
            0 -> PermissionNames.camera()
            1 -> PermissionNames.storage()
            else -> throw NoWhenBranchMatchedException()
        }
        // Nothing left to explain once the permission has been granted
        if (PermissionHelper.isGranted(this, permission)) {
            finish()
        }
    }

    companion object
}
