// Stand-in for CameraX's ViewPort (no camera device here): the aspect ratio and rotation shared by the
// use cases bound together.
package androidx.camera.core

import android.util.Rational

class ViewPort(val aspectRatio: Rational, val rotation: Int)
