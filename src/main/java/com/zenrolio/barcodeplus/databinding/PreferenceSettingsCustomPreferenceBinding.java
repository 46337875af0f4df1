/*
 * Checks that an inflated preference row contains summary, title and widget frame views and that
 * its root is a LinearLayout. It returns a binding object that holds none of these views.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LayoutBinding;

public final class PreferenceSettingsCustomPreferenceBinding implements LayoutBinding {

    /**
     * id is reassigned before each lookup, so the shared throw at the end names the view that was
     * missing. A null summary reports android.R.id.summary, and a null title reports
     * android.R.id.title.
     */
    public static PreferenceSettingsCustomPreferenceBinding bind(View rootView) {
        int id = android.R.id.summary;
        TextView summary = (TextView) ColorResolver.findView(android.R.id.summary, rootView);
        if (summary != null) {
            id = android.R.id.title;
            TextView title = (TextView) ColorResolver.findView(android.R.id.title, rootView);
            if (title != null) {
                id = android.R.id.widget_frame;
                LinearLayout widgetFrame = (LinearLayout) ColorResolver.findView(android.R.id.widget_frame, rootView);
                if (widgetFrame == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                }
                else {
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    return new PreferenceSettingsCustomPreferenceBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
