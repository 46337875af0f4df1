/*
 * Builds a binding over the themes fragment layout. bind looks up each child by ID and throws a
 * NullPointerException naming the first required one that is missing; otherwise it hands the root
 * and seven views to the constructor. Some required lookups are not kept, such as two Space views
 * and two guidelines. The barrier, four other spaces and two guidelines are looked up but may be
 * absent. The order of the checks decides which ID is reported when several are missing.
 */
package com.zenrolio.foundation.android.userinteraction.themes.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview;

import androidx.viewbinding.ViewBinding;

public final class FragmentThemesBinding implements ViewBinding {

    public static FragmentThemesBinding bind(View view) {
        int id;
        // Not checked, so an absent barrier does not stop binding.
        Barrier barrier = (Barrier) ColorResolver.findView(2131361919, view);
        TextView textView = (TextView) ColorResolver.findView(2131361982, view);
        // Each failed check records its ID and falls through to the single throw after the nested
        // checks.
        if (textView == null) {
            id = 2131361982;
        } else {
            ThemePreview themePreview = (ThemePreview) ColorResolver.findView(2131362279, view);
            if (themePreview == null) {
                id = 2131362279;
            } else {
                TextView textView2 = (TextView) ColorResolver.findView(2131362280, view);
                if (textView2 == null) {
                    id = 2131362280;
                } else {
                    ThemePreview themePreview2 = (ThemePreview) ColorResolver.findView(2131362281, view);
                    if (themePreview2 == null) {
                        id = 2131362281;
                    } else {
                        ThemePreview themePreview3 = (ThemePreview) ColorResolver.findView(2131362403, view);
                        if (themePreview3 == null) {
                            id = 2131362403;
                        } else {
                            ThemePreview themePreview4 = (ThemePreview) ColorResolver.findView(2131362404, view);
                            if (themePreview4 == null) {
                                id = 2131362404;
                            } else {
                                Group group = (Group) ColorResolver.findView(2131362405, view);
                                if (group == null) {
                                    id = 2131362405;
                                } else if (((Space) ColorResolver.findView(2131362542, view)) == null) {
                                    id = 2131362542;
                                } else if (((Space) ColorResolver.findView(2131362543, view)) == null) {
                                    id = 2131362543;
                                } else {
                                    // These four spaces may be missing without failing the bind.
                                    Space space = (Space) ColorResolver.findView(2131362544, view);
                                    Space space2 = (Space) ColorResolver.findView(2131362545, view);
                                    Space space3 = (Space) ColorResolver.findView(2131362546, view);
                                    Space space4 = (Space) ColorResolver.findView(2131362547, view);
                                    // Of the four guidelines, only 2131362714 and 2131362717 are
                                    // required; the two in between are looked up but optional.
                                    if (((Guideline) ColorResolver.findView(2131362714, view)) == null) {
                                        id = 2131362714;
                                    } else {
                                        Guideline guideline = (Guideline) ColorResolver.findView(2131362715, view);
                                        Guideline guideline2 = (Guideline) ColorResolver.findView(2131362716, view);
                                        if (((Guideline) ColorResolver.findView(2131362717, view)) != null) {
                                            // Reached only when every required child exists; the
                                            // root itself must be a ConstraintLayout or the cast
                                            // throws.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            return new FragmentThemesBinding(layout, textView, themePreview, textView2, themePreview2, themePreview3, themePreview4, group);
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
     * Arguments of the same type are told apart only by position. The first TextView is the title
     * and the second is the subtitle, and the previews map in order to modernDark, modernLight,
     * plusDark and plusLight.
     */
    public FragmentThemesBinding(ConstraintLayout rootView, TextView textView, ThemePreview themePreview, TextView textView2, ThemePreview themePreview2, ThemePreview themePreview3, ThemePreview themePreview4, Group group) {
        this.rootView = rootView;
        this.title = textView;
        this.modernDark = themePreview;
        this.subtitle = textView2;
        this.modernLight = themePreview2;
        this.plusDark = themePreview3;
        this.plusLight = themePreview4;
        this.plusThemes = group;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind.
        return rootView;
    }

    private final ConstraintLayout rootView;

    /**
     * Set once by the constructor from bind's lookups; none of them is null when the binding is
     * built through bind.
     */
    public final TextView title;
    public final ThemePreview modernDark;
    public final ThemePreview plusLight;
    public final Group plusThemes;
    public final TextView subtitle;
    public final ThemePreview modernLight;
    public final ThemePreview plusDark;
}
