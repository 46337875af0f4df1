/*
 * Validates the title input layout. bind requires clearButton, counter, divider and input
 * children, checked in that order, and throws naming the first id it cannot find.
 */
package com.zenrolio.component.dialog.databinding;

import common.CoreUtils;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.component.dialog.R;

import l1.a_2;

public final class LayoutInputTitleBinding implements a_2 {
    /**
     * Found views are only null-checked and never stored, so the returned object holds no views.
     */
    public static LayoutInputTitleBinding bind(View view) {
        int i3 = R.id.clearButton;
        if (((AppCompatImageView) CoreUtils.findChildViewById(R.id.clearButton, view)) != null) {
            i3 = R.id.counter;
            if (((AppCompatTextView) CoreUtils.findChildViewById(R.id.counter, view)) != null) {
                i3 = R.id.divider;
                // The divider is checked without a cast, so a view of any type satisfies it.
                if (CoreUtils.findChildViewById(R.id.divider, view) != null) {
                    i3 = R.id.input;
                    if (((AppCompatEditText) CoreUtils.findChildViewById(R.id.input, view)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new LayoutInputTitleBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
