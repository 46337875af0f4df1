/*
 * Builds intents that start PermissionErrorActivity; the two builders differ only in the
 * PermissionType stored under the extra key "KEY_INPUT_ARG_PERMISSION_TYPE", so the receiving side
 * must read that key.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity.PermissionType

fun Activity.cameraIntent() = Intent(
    this,
    PermissionErrorActivity::class.java
).apply { putExtra("KEY_INPUT_ARG_PERMISSION_TYPE", PermissionType.CAMERA) }

fun Activity.storageIntent() = Intent(
    this,
    PermissionErrorActivity::class.java
).apply { putExtra("KEY_INPUT_ARG_PERMISSION_TYPE", PermissionType.STORAGE) }
