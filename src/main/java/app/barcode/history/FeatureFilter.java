package app.barcode.history;

import a3.SelectionTracker;

/**
 * The selection predicate of the history lists. The check of the main screen's feature state
 * (selection allowed only while it is DISABLED) waits for BarcodeListViewModel to join the build.
 */
public final class FeatureFilter extends SelectionTracker.SelectionPredicate<Long> {
    public final BarcodeSelectionFragment config;

    public FeatureFilter(BarcodeSelectionFragment barcodeSelectionFragment) {
        this.config = barcodeSelectionFragment;
    }

    // Accepts ids other than -1 and -20241111 while the feature is disabled
    public final boolean accepts(Object id) {
        // The id must be a Number: another type throws ClassCastException, and null throws
        // NullPointerException.
        long longValue = ((Number) id).longValue();
        return longValue != -1L && longValue != -20241111L;
    }

    @Override
    public final boolean canSetStateForKey(Long key, boolean nextState) {
        return accepts(key);
    }

    @Override
    public final boolean canSelectMultiple() {
        return true;
    }
}
