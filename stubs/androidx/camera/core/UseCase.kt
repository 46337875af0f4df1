// Stand-in for CameraX's UseCase base class (no camera device here).
package androidx.camera.core

abstract class UseCase
