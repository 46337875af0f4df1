/*
 * Seek bar listener that turns progress into a linear zoom fraction and applies it to the current
 * camera. The returned future is watched through a flow collected in the scanner's lifecycle
 * scope. It logs a zoom event when the drag stops.
 */
package app.scanner

import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.barcode.design.SwitchLambda
import app.camera.ZoomFutureProducer
import app.logging.Logging
import app.util.FlowErrorHandler
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class ZoomSeekBarListener(
   val activity: ScannerActivity
): SeekBar.OnSeekBarChangeListener {
   override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      val scanner = activity.camera
      // Progress is read as 0..100, so 35 gives a linear zoom of 0.35.
      val zoom = progress / 100.0f

      val currentCamera = scanner.camera
      // If there is no camera or camera control yet, the change is dropped rather than queued.
      if (currentCamera != null) {
         val cameraControlHolder = currentCamera.i.x
         if (cameraControlHolder != null) {
            val future = cameraControlHolder.c.setLinearZoom(zoom)
            // catch passes upstream errors from the zoom future to FlowErrorHandler, so they do
            // not reach the lifecycle scope.
            callbackFlow(ZoomFutureProducer(future, scanner, null))
               .catch(FlowErrorHandler(3, null, 3))
               .flowOn(Dispatchers.Default)
               .launchIn(scanner.lifecycleOwner.lifecycleScope)
         }
      }
   }

   override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

   /**
    * The event is logged once per touch release, not once per progress change.
    */
   override fun onStopTrackingTouch(seekBar: SeekBar) = Logging.logNamedEvent(
      "ScannerZoomPitch",
      SwitchLambda(seekBar, 22)
   )
}
