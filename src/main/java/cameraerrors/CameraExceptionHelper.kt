package cameraerrors

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat

/** The cause that a camera initialization failure reports. */
object CameraExceptionHelper {
    fun createFrom(e: CameraAccessExceptionCompat): Throwable = e
}
