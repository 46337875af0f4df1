package app.scanner;

import android.content.Intent;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

import ui.result.ResultIntentFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the result screen for a timed scan and closes the scanner.
 */
public final class OpenResultAction implements Function0 {

    public final ScannerActivity scanner;
    public final long startTime;
    public final long duration;

    public OpenResultAction(ScannerActivity scanner, long startTime, long duration) {
        this.scanner = scanner;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        ScannerCompanion companion = ScannerActivity.Companion;
        ScannerActivity activity = scanner;
        ResultIntentFactory companion2 = ResultActivity.Companion;
        // The flags and trailing argument are passed through as given.
        Intent intent = ResultIntentFactory.createIntent(
                companion2, activity, startTime, duration, true, false, false, false, 240);
        activity.startActivity(intent);
        // Finishing removes the scanner from the back stack, so Back from the result does not
        // return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
