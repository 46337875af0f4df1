/*
 * Shows a promotional themes screen driven by a ThemeConfig parcelable stored under "KEY_CONFIG".
 * onCreate reads the config from the saved state, or from the launching intent on first creation,
 * and applies its theme before any views exist. It then configures the shared ActivityHelper and
 * the title image and wires two clicks to PromoteThemesClickListener. onSaveInstanceState writes
 * the same key back, so a recreated screen restores the config. Any activity result closes the
 * screen, and finish suppresses the exit animation.
 */
package com.zenrolio.foundation.android.userinteraction.themes;

import app.cache.RuntimeHelpers;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.BaseActivity;

import app.themes.ThemeConfig;
import app.themes.PromoteThemesClickListener;
import app.themes.PromoteThemesScreenCompanion;

import app.config.Analytics;

import app.misc.holders.ActivityHelper;

import events.NamedEvent;

public final class PromoteThemesScreen extends BaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new PromoteThemesScreenCompanion(null);
    }

    public final ActivityHelper transitionHelper = new ActivityHelper();

    /**
     * Event names are prefixed, so a postfix of "Dismiss" logs "PromoteThemesDismiss".
     */
    public static void logEvent(String postfix) {
        NamedEvent event = new NamedEvent("PromoteThemes".concat(postfix));
        Analytics.logEvent(event);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) for request code 3414 is passed on with its data; any other result
        // leaves this activity's own result untouched.
        if (resultCode == -1 && requestCode == 3414) {
            setResult(-1, data);
        }
        // Runs for every result, so returning from any launched activity also closes this screen.
        finish();
    }

    @Override
    public final void onBackPressed() {
        logEvent("Dismiss");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Requests SCREEN_ORIENTATION_SENSOR_PORTRAIT (7) on every API level except 26, where no
        // orientation is requested here.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(7);
        }
        // A saved state takes precedence over intent extras; either way, a missing config fails at
        // checkNotNull with no fallback.
        Bundle extras = bundle == null ? getIntent().getExtras() : bundle;
        ThemeConfig configuration = null;
        if (extras != null) {
            configuration = (ThemeConfig) compat.CursorColumns.getParcelable(extras, "KEY_CONFIG", ThemeConfig.class);
        }
        RuntimeHelpers.checkNotNull(configuration);
        this.config = configuration;
        // The theme must be set before super.onCreate and setContentView for it to apply to the
        // inflated layout.
        setTheme(configuration.themeResId);
        super.onCreate(bundle);
        setContentView(2131558437);
        // Color 0 is fully transparent, so the window paints no background of its own.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ThemeConfig config = this.config;
        if (config == null) {
            RuntimeHelpers.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        ThemeConfig config2 = this.config;
        if (config2 == null) {
            RuntimeHelpers.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        this.transitionHelper.setup(config.keepScreenOn, config2.allowRotation);
        ImageView imageView = (ImageView) findViewById(2131362180);
        ThemeConfig config3 = this.config;
        // The button and the frame layout share one listener class, told apart by the second
        // argument, 0 or 1.
        if (config3 != null) {
            imageView.setImageResource(config3.titleResId);
            ((RedistButton) findViewById(2131361949)).setOnClickListener(new PromoteThemesClickListener(this, 0));
            ((FrameLayout) findViewById(2131361987)).setOnClickListener(new PromoteThemesClickListener(this, 1));
            return;
        }
        RuntimeHelpers.throwUninitializedPropertyAccessException("config");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        RuntimeHelpers.checkNotNullParameter(outState, "outState");
        ThemeConfig config = this.config;
        if (config != null) {
            outState.putParcelable("KEY_CONFIG", config);
            super.onSaveInstanceState(outState);
        } else {
            RuntimeHelpers.throwUninitializedPropertyAccessException("config");
            throw null;
        }
    }

    public ThemeConfig config;
}
