package app.permission.names

import android.Manifest
import android.os.Build

/** The runtime permissions the main screen asks for before scanning. */
object StoragePermissionNames {

    /** Saving a code's image to the gallery writes to storage (asked below API 29 only). */
    fun writePermission(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /** Live scanning uses the camera. */
    fun scannerPermission(): String = Manifest.permission.CAMERA

    /** Scanning a picked image reads it from storage: media images from API 33, storage before. */
    fun uploadPermission(): String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
}
