/*
 * Shows the debug preference screen by adding a DebugDialogPreferenceFragment to the layout's
 * container with a standard fragment transaction, on first creation only.
 */
package com.zenrolio.barcodeplus.ui.screen.settings.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrolio.barcodeplus.R;

import debug.DebugDialogPreferenceCompanion;

public final class DebugDialogPreferenceActivity extends AppCompatActivity {
    public static final DebugDialogPreferenceCompanion Companion = new DebugDialogPreferenceCompanion(null);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_settings);
        // After recreation the fragment manager restores the fragment added earlier, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131362038, new DebugDialogPreferenceFragment());
            transaction.commit();
        }
    }

    /**
     * Reports up-navigation as handled without finishing or moving to a parent, so the up action
     * leaves this screen in place.
     */
    @Override
    public final boolean onNavigateUp() {
        return true;
    }
}
