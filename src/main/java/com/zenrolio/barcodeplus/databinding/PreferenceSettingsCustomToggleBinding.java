/*
 * Binds a toggle preference layout whose root view is itself the switch, so no child views are
 * looked up.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import binding.LayoutBinding;

public final class PreferenceSettingsCustomToggleBinding implements LayoutBinding {

    public static PreferenceSettingsCustomToggleBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView, and a root that is
        // not a SwitchMaterial fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            SwitchMaterial switchMaterial = (SwitchMaterial) rootView;
            return new PreferenceSettingsCustomToggleBinding();
        }
    }
}
