package camera

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** Reads a camera's characteristics through the system camera service. */
class CameraManagerWrapper(private val manager: CameraManager) {
    fun getCharacteristics(cameraId: String): CameraCharacteristics = manager.getCameraCharacteristics(cameraId)
}
