/*
 * Touch listener with two behaviours chosen by kind: kind 0 forwards to a static SearchView
 * handler and returns its answer, and any other kind logs a message on press and never consumes
 * the event.
 */
package app.compat;

import app.barcode.design.StringUtils;

import app.scanner.ScannerCompanion;

import android.view.MotionEvent;
import android.view.View;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;
import com.google.android.material.search.SearchView;

public final class SearchOrScannerTouchListener implements View.OnTouchListener {
    public final int kind;

    public SearchOrScannerTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                return SearchView.i(v, event);
            }
            default: {
                ScannerCompanion companion = ScannerActivity.companion;
                // Only MotionEvent.ACTION_DOWN logs, so a gesture logs once rather than on every
                // move.
                if (event.getAction() == 0) {
                    StringUtils.logMessage("ScanerFocusClick");
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
        }
    }
}
