// Stand-in for CameraX's TorchState constants (no camera device here).
package androidx.camera.core

object TorchState {
    const val OFF = 0
    const val ON = 1
}
