/*
 * One checked-change listener class for two widgets, selected by kind. Kind 0 forwards the new
 * state to BatchScanToggleView.setCheckedFiltered on the stored view, and any other kind passes
 * view, button and state to a Chip helper. The stored view must match its kind, or the cast throws
 * ClassCastException.
 */
package app.scanner;

import android.view.View;
import android.widget.CompoundButton;

import com.zenrolio.barcodeplus.ui.screen.scanner.BatchScanToggleView;
import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final View view;

    public CheckedChangeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                BatchScanToggleView.setCheckedFiltered((BatchScanToggleView) view, isChecked);
                break;
            }
            default: {
                Chip.a((Chip) view, button, isChecked);
            }
        }
    }
}
