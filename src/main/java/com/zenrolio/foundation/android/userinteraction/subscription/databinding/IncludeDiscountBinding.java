/*
 * Builds a holder for the two text views of a discount block from a root view, calling g_2.r for
 * four required ids in turn. If any call returns null, it throws with the resource name of that
 * id; only the two text views are kept.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import D.g_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import l1.a_2;

public final class IncludeDiscountBinding implements a_2 {
    /**
     * Set once by the constructor and never reassigned; the Space and ImageView that bind checks
     * are not stored.
     */
    public final NoEmojiSupportTextView discountTitle;
    public final NoEmojiSupportTextView discountSubtitle;

    public IncludeDiscountBinding(NoEmojiSupportTextView discountTitle, NoEmojiSupportTextView discountSubtitle) {
        this.discountTitle = discountTitle;
        this.discountSubtitle = discountSubtitle;
    }

    @NonNull
    public static IncludeDiscountBinding bind(@NonNull View view) {
        // id always holds the id being checked, so the failure path can name whichever step came
        // back null.
        int id = 2131361942;
        if (((Space) g_2.r(2131361942, view)) != null) {
            id = 2131362063;
            NoEmojiSupportTextView title = (NoEmojiSupportTextView) g_2.r(2131362063, view);
            if (title != null) {
                id = 2131362065;
                NoEmojiSupportTextView subtitle = (NoEmojiSupportTextView) g_2.r(2131362065, view);
                if (subtitle != null) {
                    id = 2131362180;
                    // The Space and ImageView results are only tested for null, never kept.
                    if (((ImageView) g_2.r(2131362180, view)) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        return new IncludeDiscountBinding(title, subtitle);
                    }
                }
            }
        }
        // Reached only on a null result; if the subtitle call fails, id still holds the third id,
        // so its name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
