/*
 * Binds the feedback form fragment's layout: an optional divider, the issue list, the message and
 * title texts, and the free-text input. The root LinearLayout is stored twice, as rootView behind
 * getRoot() and as the public rootContainer. The other four children are required, and bind fails
 * with the resource name when one is absent.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.R;

/** View binding of layout/fragment_feedback; divider is absent from some layout variants. */
public final class FragmentFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    @Nullable
    public final View divider;
    public final RecyclerView issues;
    public final TextView message;
    public final LinearLayout rootContainer;
    public final TextView title;
    public final EditText userFeedback;

    private FragmentFeedbackBinding(LinearLayout rootView, @Nullable View divider, RecyclerView issues,
            TextView message, TextView title, EditText userFeedback) {
        this.rootView = rootView;
        this.divider = divider;
        this.issues = issues;
        this.message = message;
        this.rootContainer = rootView;
        this.title = title;
        this.userFeedback = userFeedback;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding bind(View view) {
        return new FragmentFeedbackBinding((LinearLayout) view,
                view.findViewById(R.id.divider),
                Views.require(view, R.id.issues),
                Views.require(view, R.id.message),
                Views.require(view, R.id.title),
                Views.require(view, R.id.user_feedback));
    }
}
