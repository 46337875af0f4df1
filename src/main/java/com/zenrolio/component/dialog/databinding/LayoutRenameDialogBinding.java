/*
 * Validates the rename dialog layout. bind checks in turn for the buttons panel, the cancel and ok
 * texts, a text view under a numeric id, and the titleInput view. It throws with the name of the
 * first absent id, and on success returns an object that holds no views.
 */
package com.zenrolio.component.dialog.databinding;

import common.CoreUtils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.component.dialog.R;
import com.zenrolio.dialog.DialogButtonsPanelLayout;
import com.zenrolio.dialog.TitleInputView;

import l1.a_2;

public final class LayoutRenameDialogBinding implements a_2 {
    /**
     * Each check sets i3 first, so the message follows the failing lookup. For example, a layout
     * lacking ok passes buttons and cancel, then stops at the third check and reports ok.
     */
    public static LayoutRenameDialogBinding bind(View view) {
        int i3 = R.id.buttons;
        if (((DialogButtonsPanelLayout) CoreUtils.findChildViewById(R.id.buttons, view)) != null) {
            i3 = R.id.cancel;
            if (((TextView) CoreUtils.findChildViewById(R.id.cancel, view)) != null) {
                i3 = R.id.ok;
                if (((TextView) CoreUtils.findChildViewById(R.id.ok, view)) != null) {
                    // This id is a raw number rather than an R constant, yet a failure still
                    // resolves it to a resource name through getResourceName.
                    i3 = 2131362408;
                    if (((TextView) CoreUtils.findChildViewById(2131362408, view)) != null) {
                        i3 = R.id.titleInput;
                        if (((TitleInputView) CoreUtils.findChildViewById(R.id.titleInput, view)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            return new LayoutRenameDialogBinding();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
