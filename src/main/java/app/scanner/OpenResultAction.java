package app.scanner;

import android.content.Intent;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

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
        // STAGED: ResultIntentFactory.createIntent(activity, barcodeId, styleId, true) once the
        // result screen builds; until then the same intent, naming the screen by its class name.
        Intent intent = new Intent().setClassName(activity, RESULT_ACTIVITY)
                .putExtra("BARCODE_RESULT", barcodeId)
                .putExtra("BARCODE_STYLE_RESULT", styleId)
                .putExtra("COPY_ON_START", true)
                .putExtra("EDIT_ON_START", false)
                .putExtra("OPENED_FROM_CREATE_CODE", false)
                .putExtra("OPENED_FROM_HISTORY", false)
                .putExtra("OPENED_FROM_HISTORY_FAVORITES", false);
        activity.startActivity(intent);
        // Finishing removes the scanner from the back stack, so Back from the result does not
        // return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
