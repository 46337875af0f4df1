// Stand-in for CameraX's Camera (no camera device here): the bound stand-in camera's control and info.
package androidx.camera.core

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}
