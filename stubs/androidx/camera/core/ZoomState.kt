// Stand-in for CameraX's ZoomState (no camera device here).
package androidx.camera.core

interface ZoomState {
    val zoomRatio: Float
    val linearZoom: Float
}
