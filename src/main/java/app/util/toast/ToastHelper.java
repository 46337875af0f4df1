/*
 * Shows a short-duration toast with the given message, using the application as its context.
 */
package app.util.toast;

import app.main.BaseApplication;

import android.widget.Toast;

public final class ToastHelper {
    public static boolean enabled;
    public static boolean suppressed;
    public static long lastShownMillis;

    public static void show(BaseApplication context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
