/*
 * Hosts the settings screen. On first creation it places the SettingsFragment taken from the
 * settingsFragment field into fragement_container. On every creation it then requests ads and
 * hands backPressedCallback, together with this activity, to the back-pressed dispatcher.
 */
package com.zenrolio.barcodeplus.ui.screen.settings;

import app.barcode.action.AdsMainActivityBase;

import android.os.Bundle;

import androidx.activity.H_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.zenrolio.barcodeplus.R;

import app.settings4.FragmentFactory;
import settings.SettingsFragment;

import z6.f_2;
import z6.m_2;

public final class SettingsContainerActivity extends AdsMainActivityBase {
    /**
     * The value comes from FragmentFactory.INSTANCE and is cast to SettingsFragment when onCreate
     * reads it.
     */
    public final m_2 settingsFragment = f_2.b(FragmentFactory.INSTANCE);
    public final H_2 backPressedCallback = new H_2(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Skipped on recreation so that a second settings fragment is not placed over the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 transaction = new a_2(fragmentManager);
            transaction.e((SettingsFragment) settingsFragment.getValue(), R.id.fragement_container);
            transaction.g(false);
        }
        requestAds();
        getOnBackPressedDispatcher().a(this, backPressedCallback);
    }
}
