/*
 * Validates the simple dialog layout. bind requires buttons, cancel, ok, a text view under a
 * numeric id, and text, checked in that order. It throws with the resource name of the first one
 * missing and otherwise returns a holder without view references.
 */
package com.zenrolio.component.dialog.databinding;

import common.CoreUtils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.component.dialog.R;
import com.zenrolio.dialog.DialogButtonsPanelLayout;

import l1.a_2;

public final class LayoutSimpleDialogBinding implements a_2 {
    /**
     * The casts mean a child that exists but has the wrong type throws ClassCastException rather
     * than the missing-view exception.
     */
    public static LayoutSimpleDialogBinding bind(View view) {
        int i3 = R.id.buttons;
        if (((DialogButtonsPanelLayout) CoreUtils.findChildViewById(R.id.buttons, view)) != null) {
            i3 = R.id.cancel;
            if (((TextView) CoreUtils.findChildViewById(R.id.cancel, view)) != null) {
                i3 = R.id.ok;
                if (((TextView) CoreUtils.findChildViewById(R.id.ok, view)) != null) {
                    // A raw numeric id is checked here; if it is missing, the error still reports
                    // its resource name.
                    i3 = 2131362408;
                    if (((TextView) CoreUtils.findChildViewById(2131362408, view)) != null) {
                        i3 = R.id.text;
                        if (((TextView) CoreUtils.findChildViewById(R.id.text, view)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            return new LayoutSimpleDialogBinding();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
