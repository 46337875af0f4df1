/*
 * Click listener that either forwards a click to an in-house banner's view or clears the main
 * screen's search field, depending on an action code.
 */
package app.promo;

import kotlin.reflect.KProperty;

import android.text.Editable;
import android.view.View;

import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding;
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;
import com.zenrolio.foundation.advertising.inhouse.InHouseBannerView;

/**
 * The action code decides how target is read: an in-house banner for 0, otherwise the main screen
 * binding. A mismatched target throws ClassCastException.
 */
public final class InHouseAdClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public InHouseAdClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((InHouseBannerView) this.target).getView().callOnClick();
                return;
            default:
                KProperty<?>[] properties = MainScreenActivity.delegatedProperties;
                Editable text = ((ActivityMainScreenBinding) this.target).searchField.getText();
                // getText may return null, and then the click does nothing. Otherwise the Editable
                // is emptied in place, leaving the field's text object attached.
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
        }
    }
}
