/*
 * Binds the promote-themes screen by checking that eight required child views exist under a given
 * root and then wrapping that root as a ConstraintLayout. The bind method tests the children one
 * at a time in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that view's resource. Only the root is kept afterwards.
 */
package com.zenrolio.foundation.android.userinteraction.themes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.RedistButton;

public final class ActivityPromoteThemesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, and only after every required child has been
     * found.
     */
    private ActivityPromoteThemesBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityPromoteThemesBinding bind(@NonNull View view) {
        // Tracks the ID being checked so a missing view can be reported by name
        int id = 2131361954;
        // Each lookup runs only if the one before it succeeded. For example, if the CardView is
        // missing, id still holds the second value when the throw runs, so the message names that
        // CardView.
        if (((RedistButton) ViewBindings.findChildViewById(view, 2131361954)) != null) {
            id = 2131361967;
            if (((CardView) ViewBindings.findChildViewById(view, 2131361967)) != null) {
                id = 2131361994;
                if (((FrameLayout) ViewBindings.findChildViewById(view, 2131361994)) != null) {
                    id = 2131362190;
                    if (((ImageView) ViewBindings.findChildViewById(view, 2131362190)) != null) {
                        id = 2131362551;
                        if (((Space) ViewBindings.findChildViewById(view, 2131362551)) != null) {
                            id = 2131362552;
                            if (((Space) ViewBindings.findChildViewById(view, 2131362552)) != null) {
                                id = 2131362553;
                                if (((Space) ViewBindings.findChildViewById(view, 2131362553)) != null) {
                                    id = 2131362652;
                                    if (((TextView) ViewBindings.findChildViewById(view, 2131362652)) != null) {
                                        // Assumes the root itself is a ConstraintLayout. A root of
                                        // any other type fails here with ClassCastException, not
                                        // the missing-view error.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        return new ActivityPromoteThemesBinding(constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached at the first missing child. getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
