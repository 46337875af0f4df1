// Stand-in for CameraX's CameraInfo (no camera device here): torch and zoom state of the stand-in camera.
package androidx.camera.core

import androidx.lifecycle.LiveData

interface CameraInfo {
    val torchState: LiveData<Int>
    val zoomState: LiveData<ZoomState>
}
