/*
 * Zero-argument action for the scanner. It builds the result intent from the stored barcode and
 * style ids, passing one true flag followed by three false ones. It then starts that intent and
 * finishes the scanner activity, returning Unit.
 */
package app.scanner;

import android.content.Intent;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

import ui.result.ResultIntentFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the result screen for a saved code and closes the scanner.
 */
public final class OpenResultAction implements Function0 {

    public static final String RESULT_ACTIVITY = "com.zenrolio.barcodeplus.ui.screen.result.ResultActivity";

    public final ScannerActivity scanner;
    public final long barcodeId;
    public final long styleId;

    public OpenResultAction(ScannerActivity scanner, long barcodeId, long styleId) {
        this.scanner = scanner;
        this.barcodeId = barcodeId;
        this.styleId = styleId;
    }

    @Override
    public final Object invoke() {
        ScannerActivity activity = scanner;
        Intent intent = ResultIntentFactory.INSTANCE.createIntent(activity, barcodeId, styleId, true, false, false, false);
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }
}
