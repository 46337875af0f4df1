/*
 * Resume state for BarcodeResolver.fetchBarcodeDetails, keeping the label, the result and the
 * saved values across a suspension.
 */
package app.barcode.action;

import app.data.BarcodeRepository;

public final class SuspendContinuation extends I9.c_2 {
    public int label;
    public Object result;
    public Object firstSaved;
    public Object secondSaved;
    public BarcodeRepository repository;

    public SuspendContinuation(G9.b_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit before re-entering: label 2 becomes 0x80000002, and its low bits still
        // hold 2.
        label |= Integer.MIN_VALUE;
        return BarcodeResolver.fetchBarcodeDetails(null, this);
    }
}
