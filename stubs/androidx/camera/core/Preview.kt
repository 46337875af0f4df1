// Stand-in for CameraX's Preview (no camera device here): the stand-in camera hands each frame it
// shows to the surface provider (the PreviewView), as a bitmap in place of a surface.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    @Volatile
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build() = Preview()
    }
}
