/*
 * Tells the user a permission is missing and closes as soon as that permission is granted. The
 * permission type is computed lazily, once per instance, and drives both halves of the screen.
 * onCreate picks the description text from it and wires the back and action buttons to
 * PermissionErrorClickListener with selectors 0 and 1. onStart maps it to a manifest permission
 * and finishes when that permission is held. Because onStart runs on every return to the
 * foreground, granting the permission elsewhere and coming back closes the screen.
 */
package com.zenrolio.barcodeplus.ui.screen.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.zenrolio.barcodeplus.databinding.ActivityPermissionErrorBinding
import com.zenrolio.barcodeplus.databinding.IncludeAppBarWithTitleBinding
import app.permission.BindingFunctionReference
import app.permission.PermissionErrorClickListener
import app.permission.PermissionTypeExtractor
import app.permission.ViewByIdProvider
import app.permission.cameraIntent
import app.permission.storageIntent
import androidx.appcompat.app.AppCompatActivity as LayoutActivity
import app.viewbinding.ActivityViewBinder
import viewbinding.viewBinding

class PermissionErrorActivity : LayoutActivity(2131558437) {
    val binding: ActivityPermissionErrorBinding by viewBinding(
        BindingFunctionReference(ActivityViewBinder(ActivityPermissionErrorBinding::class.java, ViewByIdProvider(-1, this)))
    )
    /**
     * Computed on first access by PermissionTypeExtractor from this activity and the key, then
     * reused, so onCreate and onStart always see the same type.
     */
    private val permissionType: PermissionType by lazy(PermissionTypeExtractor(this, "KEY_INPUT_ARG_PERMISSION_TYPE"))

    override fun onCreate(bundle: Bundle?) {
        // Edge to edge: the app bar takes the status bar's height as top padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(bundle)
        val value = permissionType
        val viewBinding = binding
        val root: ConstraintLayout = binding.root
        // Only the top padding changes, to the system bars' top inset: an inset of 63 px gives a
        // top padding of 63 px and leaves left, right and bottom as they were. The insets are
        // returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val header = binding.appBar.root
            header.setPadding(header.paddingLeft, top, header.paddingRight, header.paddingBottom)
            insets
        }
        val appBarWithTitleBinding: IncludeAppBarWithTitleBinding = viewBinding.appBar
        appBarWithTitleBinding.backButton.setOnClickListener(PermissionErrorClickListener(this, 0))
        appBarWithTitleBinding.titleText.setText(2131886758)
        // CAMERA (ordinal 0) and STORAGE (ordinal 1) each get their own text; a constant added to
        // PermissionType without a branch here throws at runtime.
        val textId = when (value.ordinal) {
            0 -> 2131886240
            1 -> 2131886759
            else -> throw NoWhenBranchMatchedException()
        }
        viewBinding.description.setText(textId)
        viewBinding.actionButton.setOnClickListener(PermissionErrorClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        val value = permissionType
        // Keyed on ordinals like the branch in onCreate, so reordering the enum constants swaps
        // both the texts and the permission checked.
        val permission = when (value.ordinal) {
            0 -> Manifest.permission.CAMERA
            // Media images from API 33, storage before.
            1 -> if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
            else -> throw NoWhenBranchMatchedException()
        }
        // Nothing left to explain once the permission has been granted
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            finish()
        }
    }

    /** Which permission is missing; the ordinal picks the texts and the permission checked. */
    enum class PermissionType {
        CAMERA,
        STORAGE,
    }

    companion object {
        fun createScannerIntent(activity: Activity) = activity.cameraIntent()

        fun createUploadIntent(activity: Activity) = activity.storageIntent()
    }
}
