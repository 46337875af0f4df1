/*
 * Resumption object for ScannerViewModel.processBarcodes: when resumed it records the incoming
 * value in result, sets the top bit of labelBits and calls processBarcodes again with the outer
 * view model, a null second argument and itself. It returns whatever that call returns.
 */
package app.scanner;

import com.google.mlkit.vision.barcode.common.Barcode;

import suspension.ContinuationBase;

public final class BarcodeScanContinuation extends ContinuationBase {

    public final ScannerViewModel outerScanner;

    public BarcodeScanContinuation(ScannerViewModel scanner, ContinuationBase continuation) {
        super(continuation);
        outerScanner = scanner;
    }

    public Object result;
    public SavedCodesState state;
    public Barcode barcode;
    public ScannerViewModel scannerRef;
    public Object savedValue;
    public String rawValue;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        labelBits |= 0x80000000;
        Object r = ScannerViewModel.processBarcodes(outerScanner, null, this);
        return r;
    }
}
