/*
 * Resumption object for ScannerActivity.onSingleCodeScanned: when resumed it stores the value in
 * result, sets the top bit of labelBits and re-enters that method with the activity, a null second
 * argument and itself. The scanner, bitmap and barcode fields are not touched here.
 */
package app.scanner;

import android.graphics.Bitmap;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;
import com.google.mlkit.vision.barcode.common.Barcode;

import coroutine.Continuation2;

import suspension.ContinuationBase;

public final class DecodeContinuation extends ContinuationBase {

    public final ScannerActivity activity;

    public DecodeContinuation(ScannerActivity activity, Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    public Object result;
    public ScannerActivity scanner;
    public Bitmap bitmap;
    public Barcode barcode;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        labelBits |= 0x80000000;
        Object r = ScannerActivity.onSingleCodeScanned(activity, null, this);
        return r;
    }
}
