// Stand-in for CameraX's InitializationException (no CameraX device here).
package androidx.camera.core

class InitializationException(cause: Throwable?) : Exception(cause)
