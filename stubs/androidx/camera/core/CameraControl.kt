// Stand-in for CameraX's CameraControl (no camera device here): torch and zoom requests finish at once
// and are reported through CameraInfo.
package androidx.camera.core

import com.google.common.util.concurrent.ListenableFuture

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>

    fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?>
}
