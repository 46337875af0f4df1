package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import l1.a_2;

public final class ComponentAppBarBinding implements a_2 {
    public final FrameLayout rootLayout;
    public final FrameLayout logoContainer;
    public final NoEmojiSupportTextView titleText;
    public ComponentAppBarBinding(FrameLayout rootLayout, FrameLayout logoContainer, NoEmojiSupportTextView titleText) {
        this.rootLayout = rootLayout;
        this.logoContainer = logoContainer;
        this.titleText = titleText;
    }

    /**
     * The image under the first ID is required but not kept. A layout without it fails here just
     * like one missing the logo container or title.
     */
    public static ComponentAppBarBinding bind(View rootView) {
        // i tracks the ID under check. It must be updated before each lookup, or the error names
        // the wrong view.
        int i = 2131361987;
        if (((ImageView) f_2.U(2131361987, rootView)) != null) {
            i = 2131361988;
            FrameLayout logoContainer = (FrameLayout) f_2.U(2131361988, rootView);
            if (logoContainer != null) {
                i = 2131362641;
                NoEmojiSupportTextView titleText = (NoEmojiSupportTextView) f_2.U(2131362641, rootView);
                if (titleText != null) {
                    return new ComponentAppBarBinding((FrameLayout) rootView, logoContainer, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
