/*
 * Binds a templates screen: an action button, a Group, three CodeTemplateView slots and a
 * RecyclerView. bind walks a chain of required lookups and throws on the first absent id. After
 * the binding is built, it fills the public mutable fields with optional views that may be absent.
 * Callers get final fields for required views and nullable fields for the rest.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.screen.templates.CodeTemplateView;
import com.zenrolio.foundation.android.components.RedistButton;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class FragmentTemplatesBinding implements LayoutBinding {
    public final RedistButton actionButton;
    public final Group group;
    public final CodeTemplateView firstTemplate;
    public final CodeTemplateView secondTemplate;
    public final CodeTemplateView thirdTemplate;
    public final RecyclerView templateList;
    /**
     * Holds the LinearLayout found under R.id.actionButton, not the root view passed to bind.
     */
    public final LinearLayout rootLayout;
    // The fragment's own views: the templates list (templateList), the recent section and the
    // indicator shown until the first list arrives.
    public RecyclerView recyclerView;
    /**
     * This field and the two below are set from lookups without a null check, so they may be null,
     * and callers must test them before use.
     */
    public View recentTemplatesHeader;
    public RecyclerView recentTemplatesRecyclerView;
    public View progressIndicator;

    /**
     * The arguments map one to one onto the final fields in the listed order, so the three
     * CodeTemplateView arguments fill first, second and third in turn.
     */
    public FragmentTemplatesBinding(LinearLayout linearLayout, RedistButton redistButton, Group group, CodeTemplateView codeTemplateView, CodeTemplateView codeTemplateView2, CodeTemplateView codeTemplateView3, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.actionButton = redistButton;
        this.group = group;
        this.firstTemplate = codeTemplateView;
        this.secondTemplate = codeTemplateView2;
        this.thirdTemplate = codeTemplateView3;
        this.templateList = recyclerView;
    }

    /**
     * Required lookups, in order: actionButton (as a LinearLayout), firstButton,
     * firstTemplateTitle, group, secondTemplate, thirdTemplate, fourthTemplate, the root cast,
     * secondTemplateTitle, templateList and templateSection. Each sets i before testing, so the
     * exception names the first failure. The views found under secondTemplate, thirdTemplate and
     * fourthTemplate become firstTemplate, secondTemplate and thirdTemplate.
     */
    @NonNull
    public static FragmentTemplatesBinding bind(@NonNull View view) {
        int i = R.id.actionButton;
        LinearLayout linearLayout = (LinearLayout) ColorResolver.findView(i, view);
        if (linearLayout != null) {
            i = R.id.firstButton;
            RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
            // firstTemplateTitle is checked only after firstButton is found, because &&
            // short-circuits. A missing button therefore keeps i at R.id.firstButton.
            if (redistButton != null && (TextView) ColorResolver.findView((i = R.id.firstTemplateTitle), view) != null) {
                i = R.id.group;
                Group group = (Group) ColorResolver.findView(i, view);
                if (group != null) {
                    i = R.id.secondTemplate;
                    CodeTemplateView codeTemplateView = (CodeTemplateView) ColorResolver.findView(i, view);
                    if (codeTemplateView != null) {
                        i = R.id.thirdTemplate;
                        CodeTemplateView codeTemplateView2 = (CodeTemplateView) ColorResolver.findView(i, view);
                        if (codeTemplateView2 != null) {
                            i = R.id.fourthTemplate;
                            CodeTemplateView codeTemplateView3 = (CodeTemplateView) ColorResolver.findView(i, view);
                            if (codeTemplateView3 != null) {
                                // The root here must be a NestedScrollView, or the cast throws
                                // ClassCastException.
                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                i = R.id.secondTemplateTitle;
                                if ((TextView) ColorResolver.findView(i, view) != null) {
                                    i = R.id.templateList;
                                    RecyclerView recyclerView = (RecyclerView) ColorResolver.findView(i, view);
                                    if (recyclerView != null) {
                                        i = R.id.templateSection;
                                        if (((ConstraintLayout) ColorResolver.findView(i, view)) != null) {
                                            FragmentTemplatesBinding binding = new FragmentTemplatesBinding(linearLayout, redistButton, group, codeTemplateView, codeTemplateView2, codeTemplateView3, recyclerView);
                                            // recyclerView and templateList refer to the same
                                            // RecyclerView object.
                                            binding.recyclerView = recyclerView;
                                            // Unlike the views above, these three lookups are not
                                            // required, and a null result is stored as is.
                                            binding.recentTemplatesHeader = ColorResolver.findView(R.id.recentTemplatesHeader, view);
                                            binding.recentTemplatesRecyclerView = ColorResolver.findView(R.id.recentTemplatesRecyclerView, view);
                                            binding.progressIndicator = ColorResolver.findView(R.id.progressIndicator, view);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
