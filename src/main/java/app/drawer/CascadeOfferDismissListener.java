/*
 * Dialog button listener with two behaviours chosen by kind.
 */
package app.drawer;

import analytics.Event;

import app.logging.Logging;

import android.content.DialogInterface;

import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerHeader;

public final class CascadeOfferDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CascadeOfferDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                int idx = DrawerHeader.DEFAULT_FLAG;
                // cancel runs any cancel listener before closing, which a plain dismiss would
                // skip.
                dialog.cancel();
                return;
            }
            default: {
                // The event is logged before the dialog closes.
                Logging.logEvent(new Event("CascadeOfferDismissDialogStayClick"));
                dialog.dismiss();
            }
        }
    }
}
