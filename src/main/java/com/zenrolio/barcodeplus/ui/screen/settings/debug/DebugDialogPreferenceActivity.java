package com.zenrolio.barcodeplus.ui.screen.settings.debug;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.zenrolio.barcodeplus.R;

import debug.DebugDialogPreferenceCompanion;
import debug.SettingsFragment;

import f.t_2;

public final class DebugDialogPreferenceActivity extends t_2 {
    public static final DebugDialogPreferenceCompanion Companion = new DebugDialogPreferenceCompanion(null);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_settings);
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 transaction = new a_2(fragmentManager);
            // The container id appears here only as a number. It must name a view in
            // activity_debug_settings.
            transaction.e(new SettingsFragment(), 2131362038);
            transaction.g(false);
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // Reports up navigation as handled without calling super, so this method never leaves the
        // screen.
        return true;
    }
}
