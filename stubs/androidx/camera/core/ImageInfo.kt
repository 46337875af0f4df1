// Stand-in for CameraX's ImageInfo (no camera device here).
package androidx.camera.core

interface ImageInfo {
    val rotationDegrees: Int
    val timestamp: Long
}
