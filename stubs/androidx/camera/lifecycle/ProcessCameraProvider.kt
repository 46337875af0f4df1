// Stand-in for CameraX's ProcessCameraProvider (no camera device here): binding use cases to a
// lifecycle starts the stand-in camera (standin.camera.StandInCamera), which feeds them frames taken
// from an image file; unbinding or the lifecycle's end stops it.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import standin.camera.StandInCamera

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<StandInCamera>()

    @Synchronized
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera {
        val camera = StandInCamera(useCaseGroup.useCases)
        bound += camera
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                camera.stop()
            }
        })
        camera.start()
        return camera
    }

    @Synchronized
    fun unbindAll() {
        bound.forEach { it.stop() }
        bound.clear()
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
