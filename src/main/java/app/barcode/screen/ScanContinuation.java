/*
 * Continuation frame for BarcodeListViewModel.filterBarcodesByIds: items, result and label carry
 * its state across a suspension, and invokeSuspend re-enters that static method with the view
 * model and this frame.
 */
package app.barcode.screen;

import java.util.List;

public final class ScanContinuation extends I9.c_2 {

    public List items;
    public Object result;
    public int label;
    public final BarcodeListViewModel viewModel;

    public ScanContinuation(BarcodeListViewModel viewModel, I9.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BarcodeListViewModel.filterBarcodesByIds(this.viewModel, null, this);
    }
}
