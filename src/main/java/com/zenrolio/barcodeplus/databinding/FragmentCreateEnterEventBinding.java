/*
 * Binds an event form of four InputFieldView fields and a confirm button under a ConstraintLayout
 * root. bind tries six IDs in order and stores each in i first, so any null result reaches one
 * throw that names the resource it was looking for. The FrameLayout lookup is required but not
 * kept.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.LayoutBinding;

public final class FragmentCreateEnterEventBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    /**
     * Named title without the Field suffix the other inputs carry; it is bound from the last
     * lookup.
     */
    public final InputFieldView title;
    public final InputFieldView endTimeField;
    public final InputFieldView startTimeField;
    public final InputFieldView locationField;

    /**
     * The parameters are ordered like bind's lookups, with confirmButton last. All four fields
     * share the InputFieldView type, so a swap compiles silently.
     */
    public FragmentCreateEnterEventBinding(InputFieldView endTimeField2, InputFieldView locationField2, InputFieldView startTimeField2, InputFieldView title2, RedistButton confirmButton2) {
        this.endTimeField = endTimeField2;
        this.locationField = locationField2;
        this.confirmButton = confirmButton2;
        this.startTimeField = startTimeField2;
        this.title = title2;
    }

    /**
     * Never returns null. It either returns a fully populated binding or throws
     * NullPointerException for a missing view or ClassCastException for a wrong root type.
     */
    public static FragmentCreateEnterEventBinding bind(View view) {
        int i = 2131362099;
        InputFieldView endTimeField2 = (InputFieldView) ColorResolver.findView(2131362099, view);
        if (endTimeField2 != null) {
            i = 2131362231;
            InputFieldView locationField2 = (InputFieldView) ColorResolver.findView(2131362231, view);
            if (locationField2 != null) {
                i = 2131362319;
                // Presence-only check; the contact and email bindings check the same ID the same
                // way.
                if (((FrameLayout) ColorResolver.findView(2131362319, view)) != null) {
                    i = 2131362335;
                    RedistButton confirmButton2 = (RedistButton) ColorResolver.findView(2131362335, view);
                    if (confirmButton2 != null) {
                        // Verifies the root view type.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // The root cast runs before the remaining two lookups. A wrong root type
                        // therefore wins over a missing startTimeField or title.
                        i = 2131362574;
                        InputFieldView startTimeField2 = (InputFieldView) ColorResolver.findView(2131362574, view);
                        if (startTimeField2 != null) {
                            i = 2131362647;
                            InputFieldView title2 = (InputFieldView) ColorResolver.findView(2131362647, view);
                            if (title2 != null) {
                                // Reached only after all six lookups succeed and the root cast has
                                // passed, so a binding built by bind holds no null field.
                                return new FragmentCreateEnterEventBinding(endTimeField2, locationField2, startTimeField2, title2, confirmButton2);
                            }
                        }
                    }
                }
            }
        }
        // For example, with endTimeField found and locationField null, i is 2131362231 and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
