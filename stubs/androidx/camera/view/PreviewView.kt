// Stand-in for CameraX's PreviewView (no camera device here): shows the stand-in camera's latest
// frame in an ImageView, and getBitmap() gives that frame at the view's size.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview
import androidx.camera.core.ViewPort

class PreviewView(context: Context) : FrameLayout(context) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var frame: Bitmap? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider = Preview.SurfaceProvider { bitmap ->
        frame = bitmap
        mainHandler.post { imageView.setImageBitmap(bitmap) }
    }

    /** Null until the view has a size, as with CameraX. */
    val viewPort: ViewPort?
        get() = if (width == 0 || height == 0) null else ViewPort(Rational(width, height), display?.rotation ?: 0)

    /** The latest frame scaled to the view, or null before the first frame or layout. */
    val bitmap: Bitmap?
        get() {
            val shown = frame ?: return null
            if (width == 0 || height == 0) return null
            return Bitmap.createScaledBitmap(shown, width, height, true)
        }
}
