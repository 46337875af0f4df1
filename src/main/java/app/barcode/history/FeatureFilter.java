package app.barcode.history;

import app.barcode.screen.FeatureState;
import app.filter.ValueFilter;

public final class FeatureFilter extends ValueFilter {
    public final BarcodeSelectionFragment config;

    public FeatureFilter(BarcodeSelectionFragment barcodeSelectionFragment) {
        this.config = barcodeSelectionFragment;
    }

    // Accepts ids other than -1 and -20241111 while the feature is disabled
    @Override // app.filter.ValueFilter
    public final boolean accepts(Object id) {
        // The id must be a Number: another type throws ClassCastException, and null throws
        // NullPointerException.
        long longValue = ((Number) id).longValue();
        return this.config.getViewModel2().featureState == FeatureState.DISABLED && longValue != -1L && longValue != -20241111L;
    }
}
