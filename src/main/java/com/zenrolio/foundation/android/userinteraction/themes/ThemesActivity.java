/*
 * Lets the user pick a ThemeOption and returns it to the caller. A ThemesInput, read lazily from
 * the "EXTRA_INPUT" extra, decides the style, the orientation, the ActivityHelper flags and
 * whether a theme mode is applied. The same input is handed to a ThemesFragment that is hosted on
 * first creation. selectedTheme must be assigned before finish, which compares it with the input's
 * current theme to log either a change or a dismissal, then returns the choice with RESULT_OK.
 */
package com.zenrolio.foundation.android.userinteraction.themes;

import menu.ProviderLambda;

import app.cache.RuntimeHelpers;

import app.barcode.action.ClickHandler;

import events.AnalyticsProperty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.zenrolio.foundation.android.BaseActivity;

import options.Options;

import appearance.ThemeModeDelegate;

import app.themes.ThemesActivityCompanion;
import app.themes.ThemeOption;
import app.themes.IntentExtraProvider;
import app.themes.ViewByIdProvider;
import app.themes.ViewByIdProvider2;
import app.themes.ViewByIdProvider3;
import app.themes.ViewByIdProvider4;
import app.themes.ViewByIdProvider5;
import app.themes.ThemesFragmentCompanion;
import app.themes.ThemesFragment;
import app.themes.ThemePreviewResources;
import app.themes.ThemesInput;

import app.misc.holders.ActivityHelper;

import lazyinit.LazyValue;
import lazyinit.LazyFactory;
import lazyinit.LazyHolder;

import app.feedback.FragmentAttachListener;

import app.config.Analytics;

import events.NamedEvent;

import reflect.PropertyRef;

public class ThemesActivity extends BaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new ThemesActivityCompanion(null);
    }

    /**
     * Lookups are deferred until the first getValue; backButton is first read after setContentView
     * in onCreate.
     */
    public final LazyValue previewView = RuntimeHelpers.lazy(new ViewByIdProvider(this, 2131362460));

    public final LazyValue backButton = RuntimeHelpers.lazy(new ViewByIdProvider2(this, 2131361911));

    public final LazyValue titleView = RuntimeHelpers.lazy(new ViewByIdProvider3(this, 2131362641));

    public final LazyValue rootLayout = RuntimeHelpers.lazy(new ViewByIdProvider4(this, 2131361843));

    public final LazyValue contentView = RuntimeHelpers.lazy(new ViewByIdProvider5(this, 2131361846));

    public final LazyValue carousel$delegate = RuntimeHelpers.lazy(new ProviderLambda(this, 13));

    /**
     * Parsed on first access, which is the setTheme call at the start of onCreate.
     */
    public final LazyHolder input$delegate = LazyFactory.lazy(new IntentExtraProvider(this, "EXTRA_INPUT"));

    public final ActivityHelper transitionHelper = new ActivityHelper();

    public final Options defaultOptions;

    public ThemeOption selectedTheme;

    public ThemeOption prevTheme;

    public ThemesActivity() {
        // The attach listener is registered in the constructor so it is already in place before
        // super.onCreate restores fragments or onCreate adds one.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentAttachListener attachListener = new FragmentAttachListener(this, 1);
        supportFragmentManager.mOnAttachListeners.add(attachListener);
        this.defaultOptions = Options.DEFAULT;
    }

    @Override
    public final void finish() {
        ThemeOption currentTheme = getInput().currentTheme;
        ThemeOption chosenTheme = getSelectedTheme();
        // ThemeOption is an enum (ordinal is used below), so identity comparison is enough. An
        // unchanged theme logs ThemeChangeDismiss with the current name; otherwise ThemeChange is
        // logged with the old and new names.
        if (currentTheme == chosenTheme) {
            String current = getInput().currentTheme.analyticsName;
            RuntimeHelpers.checkNotNullParameter(current, "current");
            NamedEvent event = new NamedEvent("ThemeChangeDismiss", new AnalyticsProperty(current, "current"));
            Analytics.logEvent(event);
        } else {
            String old = getInput().currentTheme.analyticsName;
            ThemeOption newTheme = getSelectedTheme();
            RuntimeHelpers.checkNotNullParameter(old, "old");
            String selected = newTheme.analyticsName;
            RuntimeHelpers.checkNotNullParameter(selected, "new");
            NamedEvent event = new NamedEvent("ThemeChange", new AnalyticsProperty(old, "old"), new AnalyticsProperty(selected, "new"));
            Analytics.logEvent(event);
        }
        Intent intent = new Intent();
        // The result is RESULT_OK with the selection's toString, even when the theme did not
        // change.
        intent.putExtra("EXTRA_THEME", getSelectedTheme().toString());
        setResult(-1, intent);
        if (getInput().applyThemeMode) {
            int ordinal = getSelectedTheme().ordinal();
            // Ordinals 1 and 3 give mode 2; every other ordinal, such as 0 or 2, gives mode 1.
            ThemeModeDelegate.setMode(ordinal != 1 && ordinal != 3 ? 1 : 2);
        }
        super.finish();
    }

    public final ThemePreviewResources getCarousel() {
        return (ThemePreviewResources) this.carousel$delegate.getValue();
    }

    public final ThemesInput getInput() {
        return (ThemesInput) this.input$delegate.getValue();
    }

    /**
     * Throws if prevTheme was never assigned, and nothing in this class assigns it.
     */
    public final ThemeOption getPrevTheme() {
        ThemeOption themeOption = this.prevTheme;
        if (themeOption != null) {
            return themeOption;
        }
        RuntimeHelpers.throwUninitializedPropertyAccessException("prevTheme");
        throw null;
    }

    public final ThemeOption getSelectedTheme() {
        ThemeOption themeOption = this.selectedTheme;
        if (themeOption != null) {
            return themeOption;
        }
        RuntimeHelpers.throwUninitializedPropertyAccessException("selectedTheme");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is picked by whether the input's current theme is dark, and it must be set
        // before super.onCreate to affect the layout.
        setTheme(getInput().currentTheme.isDark ? getInput().themeStyles.darkStyleResId : getInput().themeStyles.lightStyleResId);
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED and 12 is SCREEN_ORIENTATION_USER_PORTRAIT.
        setRequestedOrientation(getInput().allowAnyOrientation ? -1 : 12);
        super.onCreate(savedInstanceState);
        setContentView(this.layoutResId);
        this.transitionHelper.setup(getInput().keepScreenOn, getInput().allowRotation);
        ((ImageButton) this.backButton.getValue()).setOnClickListener(new ClickHandler(this, 28));
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
            ThemesFragmentCompanion companion = ThemesFragment.Companion;
            ThemesInput input = getInput();
            RuntimeHelpers.checkNotNullParameter(input, "input");
            ThemesFragment themesFragment = new ThemesFragment();
            PropertyRef property = ThemesFragment.properties[1];
            // The fragment receives the same input object through its delegated property at index
            // 1.
            themesFragment.inputDelegate.setValue(themesFragment, input, property);
            transaction.replace(themesFragment, 2131362139);
            // commitInternal(false) is what commit() runs, so this throws rather than losing state
            // if called after state is saved.
            transaction.commitInternal(false);
        }
    }

    public final int layoutResId = 2131558449;
}
