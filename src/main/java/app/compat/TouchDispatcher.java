/*
 * Touch listener whose target is read as a SearchView for kind 0 and as a CameraScanner for any
 * other kind.
 */
package app.compat;

import android.view.MotionEvent;
import android.view.View;

import app.camera.Camera;
import app.scanner4.CameraScanner;
import app.scanner4.PreviewThrottler;

import com.google.android.material.search.SearchView;

import kotlin.Pair;

public final class TouchDispatcher implements View.OnTouchListener {
   public final int kind;
   public final Object target;

   public TouchDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      switch (this.kind) {
         case 0: {
            return SearchView.c((SearchView) this.target, v, event);
         }
         default: {
            CameraScanner scanner = (CameraScanner) target;
            Camera camera = scanner.camera;
            // Touches that arrive while no camera is set are dropped. Otherwise the event and
            // camera are offered as a pair to the throttle of the scanner's PreviewThrottler, and
            // false is returned so the touch is not consumed.
            if (camera != null) {
               ((PreviewThrottler) scanner.scannerHolder.getValue()).throttle.offer(new Pair(event, camera));
            }
            return false;
         }
      }
   }
}
