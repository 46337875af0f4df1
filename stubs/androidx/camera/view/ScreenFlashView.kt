// Stand-in for CameraX's ScreenFlashView (no camera device here): the plain view whose alpha a
// screen flash animates; no member beyond View's is called.
package androidx.camera.view

import android.content.Context
import android.view.View

class ScreenFlashView(context: Context) : View(context)
