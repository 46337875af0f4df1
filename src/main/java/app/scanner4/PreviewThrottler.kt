/*
 * Keeps a preview view together with a DelayedAction set to one second.
 */
package app.scanner4

import androidx.camera.view.PreviewView
import app.barcode.db.DispatchLambda
import app.util.DelayedAction
import java.util.concurrent.TimeUnit

internal class PreviewThrottler(private val previewView: PreviewView)
{
    private val throttle = DelayedAction(1, TimeUnit.SECONDS, DispatchLambda(this, 18))
}
