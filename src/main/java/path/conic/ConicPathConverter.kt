/*
 * Takes a Path, a conic evaluation mode and a tolerance, and loads a native library when the class
 * first initializes.
 */
package path.conic

import android.graphics.Path

abstract class ConicPathConverter(
    path: Path,
    conicEvaluation: ConicEvaluation = ConicEvaluation.AsQuadratics,
    tolerance: Float = 0.25f,
) {
    companion object {
        init {
            // Native code backing this class
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
