package com.zenrolio.foundation.android.userinteraction.themes.databinding;

import app.cache.RuntimeHelpers;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview;

import binding.LayoutBinding;

/**
 * Binding for the themes fragment. It holds two labels, four previews and their group, all found
 * under the given root.
 */
public final class FragmentThemesBinding implements LayoutBinding {

    /**
     * Required children are checked in a fixed order, and the first missing one is reported by
     * resource name in a NullPointerException.
     */
    public static FragmentThemesBinding bind(View view) {
        int id;
        // The barrier is looked up but never checked, so its absence does not fail binding.
        Barrier barrier = (Barrier) RuntimeHelpers.findChildViewById(2131361919, view);
        TextView textView = (TextView) RuntimeHelpers.findChildViewById(2131361982, view);
        if (textView == null) {
            id = 2131361982;
        } else {
            ThemePreview themePreview = (ThemePreview) RuntimeHelpers.findChildViewById(2131362279, view);
            if (themePreview == null) {
                id = 2131362279;
            } else {
                TextView textView2 = (TextView) RuntimeHelpers.findChildViewById(2131362280, view);
                if (textView2 == null) {
                    id = 2131362280;
                } else {
                    ThemePreview themePreview2 = (ThemePreview) RuntimeHelpers.findChildViewById(2131362281, view);
                    if (themePreview2 == null) {
                        id = 2131362281;
                    } else {
                        ThemePreview themePreview3 = (ThemePreview) RuntimeHelpers.findChildViewById(2131362403, view);
                        if (themePreview3 == null) {
                            id = 2131362403;
                        } else {
                            ThemePreview themePreview4 = (ThemePreview) RuntimeHelpers.findChildViewById(2131362404, view);
                            if (themePreview4 == null) {
                                id = 2131362404;
                            } else {
                                Group group = (Group) RuntimeHelpers.findChildViewById(2131362405, view);
                                if (group == null) {
                                    id = 2131362405;
                                } else if (((Space) RuntimeHelpers.findChildViewById(2131362542, view)) == null) {
                                    id = 2131362542;
                                } else if (((Space) RuntimeHelpers.findChildViewById(2131362543, view)) == null) {
                                    id = 2131362543;
                                } else {
                                    // These spaces are looked up but never checked, so any of them
                                    // may be missing from the layout.
                                    Space space = (Space) RuntimeHelpers.findChildViewById(2131362544, view);
                                    Space space2 = (Space) RuntimeHelpers.findChildViewById(2131362545, view);
                                    Space space3 = (Space) RuntimeHelpers.findChildViewById(2131362546, view);
                                    Space space4 = (Space) RuntimeHelpers.findChildViewById(2131362547, view);
                                    if (((Guideline) RuntimeHelpers.findChildViewById(2131362714, view)) == null) {
                                        id = 2131362714;
                                    } else {
                                        // These two guidelines are optional, unlike the guidelines
                                        // checked before and after them.
                                        Guideline guideline = (Guideline) RuntimeHelpers.findChildViewById(2131362715, view);
                                        Guideline guideline2 = (Guideline) RuntimeHelpers.findChildViewById(2131362716, view);
                                        if (((Guideline) RuntimeHelpers.findChildViewById(2131362717, view)) != null) {
                                            // The root cast happens only once every required child
                                            // has been found.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            // The arguments are positional and must match the
                                            // constructor order: first label, first preview,
                                            // second label, second preview, third preview, fourth
                                            // preview, then the group.
                                            return new FragmentThemesBinding(textView, themePreview, textView2, themePreview2, themePreview3, themePreview4, group);
                                        }
                                        id = 2131362717;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only the first two previews have labels in this binding. The third and fourth previews are
     * stored without one.
     */
    public FragmentThemesBinding(TextView textView, ThemePreview themePreview, TextView textView2, ThemePreview themePreview2, ThemePreview themePreview3, ThemePreview themePreview4, Group group) {
        this.firstLabel = textView;
        this.firstPreview = themePreview;
        this.secondLabel = textView2;
        this.secondPreview = themePreview2;
        this.thirdPreview = themePreview3;
        this.fourthPreview = themePreview4;
        this.previewGroup = group;
    }

    public final TextView firstLabel;
    public final ThemePreview firstPreview;
    public final ThemePreview fourthPreview;
    public final Group previewGroup;
    public final TextView secondLabel;
    public final ThemePreview secondPreview;
    public final ThemePreview thirdPreview;
}
