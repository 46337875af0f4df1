// Stand-in for CameraX camera2's CameraAccessExceptionCompat (no CameraX device here).
package androidx.camera.camera2.internal.compat

class CameraAccessExceptionCompat(val reason: Int, message: String?) : Exception(message)
