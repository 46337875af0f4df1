/*
 * Continuation frame for BarcodeListViewModel.searchBarcodes: collection, iterator, current, name
 * and model hold the values that method keeps across a suspension, and invokeSuspend re-enters it
 * with the view model and this frame.
 */
package app.barcode.screen;

import java.util.Collection;
import java.util.Iterator;

public final class ScanContinuationB extends I9.c_2 {

    public Collection collection;
    public Iterator iterator;
    public Object result;
    public String name;
    public int label;
    public Object current;
    public BarcodeListViewModel model;
    public final BarcodeListViewModel viewModel;

    public ScanContinuationB(BarcodeListViewModel viewModel, I9.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BarcodeListViewModel.searchBarcodes(this.viewModel, null, this);
    }
}
