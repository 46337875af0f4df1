/*
 * One-shot layout listener that hands the camera the viewfinder's getPoiRect() rectangle together
 * with the root view's current width and height. It unregisters itself first, so later layout
 * passes do not repeat the call. The bounds passed to the callback are ignored; the size always
 * comes from the binding's root.
 */
package app.scanner;

import android.util.Size;
import android.view.View;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final ScannerActivity activity;

    public LayoutChangeListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ScannerCompanion companion = ScannerActivity.Companion;
        ScannerActivity activity2 = activity;
        int width = activity2.getBinding().root.getWidth();
        int height = activity2.getBinding().root.getHeight();
        Size size = new Size(width, height);
        activity2.getCamera().setPoiArea(activity2.getBinding().viewfinder.getPoiRect(), size);
    }
}
