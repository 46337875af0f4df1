/*
 * Holds typed references to the feedback activity layout's root and its three required children,
 * all resolved once in bind. Each child goes through Views.require, so a layout that lacks any of
 * them fails at bind time with that resource's name in the message.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenrolio.foundation.android.userinteraction.R;

/** View binding of layout/activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button actionButton;
    public final MaterialToolbar backIcon;
    public final FrameLayout fragmentContent;

    private ActivityFeedbackBinding(LinearLayout rootView, Button actionButton, MaterialToolbar backIcon,
            FrameLayout fragmentContent) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backIcon = backIcon;
        this.fragmentContent = fragmentContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be the layout's root and a LinearLayout, otherwise the cast throws
     * ClassCastException before any child is looked up.
     */
    public static ActivityFeedbackBinding bind(View view) {
        return new ActivityFeedbackBinding((LinearLayout) view,
                Views.require(view, R.id.action_button),
                Views.require(view, R.id.back_icon),
                Views.require(view, R.id.fragment_content));
    }
}
