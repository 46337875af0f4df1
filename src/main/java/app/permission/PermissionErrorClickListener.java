/*
 * Click handler for the permission error screen, with its action chosen by kind. Kind 0 acts like
 * the back button through the activity's back dispatcher, so any registered back callbacks run.
 * Every other kind logs a StorageGrantPermissionClick event and then opens this app's system
 * settings page, where the user can grant the denied permission.
 */
package app.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.history.SelectorFunction;
import app.logging.Logging;
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity;

public final class PermissionErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionErrorActivity activity;

    public PermissionErrorClickListener(PermissionErrorActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Going through the dispatcher, and not calling finish, lets any registered back
                // callbacks step in before the screen closes.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                PermissionErrorActivity permissionErrorActivity = this.activity;
                // The event is logged before the settings intent is sent, so the click is recorded
                // even when no settings page can be opened.
                Logging.logNamedEvent("StorageGrantPermissionClick", new SelectorFunction(11));
                // Opens the system settings page of this app so the user can grant the permission
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI picks the details page of this app in particular, not the
                // general settings list.
                intent.setData(Uri.fromParts("package", permissionErrorActivity.getPackageName(), null));
                // A device without the settings page leaves the screen as it is.
                try {
                    permissionErrorActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return;
        }
    }
}
