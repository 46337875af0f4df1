/*
 * Hosts a SubscriptionFragment built from the SubscriptionConfig2 held under the "KEY_CONFIG"
 * intent extra. onCreate reads that config for the dark-theme flag, the theme and the bar style.
 * On a fresh start it then sends an OpenDialog event carrying the config's type and adds the
 * fragment. finish sends CloseDialog and DestroyDialog events before closing. onActivityResult
 * passes results on to whatever fragment sits under the same id the fragment is added with.
 */
package com.zenrolio.foundation.android.userinteraction.subscription;

import events.DuplicateEvent;

import app.subscription.CloseDialog;
import app.subscription.DestroyDialog;
import app.subscription.IntentExtraReader;
import app.subscription.OpenDialog;
import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionHelpers;
import app.subscription.SubscriptionLauncher;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.J_2;
import androidx.activity.L_2;
import androidx.activity.q_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import paywall.SubscriptionConfig2;

import com.zenrolio.foundation.android.BaseActivity;

import T6.l_2;

import z6.f_2;
import z6.m_2;

public final class SubscriptionActivity2 extends BaseActivity {

    public static final SubscriptionLauncher Companion = new SubscriptionLauncher(null);
    /**
     * Every use below reads getValue() and casts the result to SubscriptionConfig2, so any value
     * held under "KEY_CONFIG" must be that type.
     */
    public final m_2 config$delegate = f_2.b(new IntentExtraReader(this, "KEY_CONFIG"));

    public SubscriptionActivity2() {
        super(2131558448);
    }

    @Override
    public final void finish() {
        // Both events go out before super.finish(), close first and destroy second.
        DuplicateEvent.bus.e(CloseDialog.INSTANCE);
        DuplicateEvent.bus.e(DestroyDialog.INSTANCE);
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same id the fragment is added with in onCreate; if no fragment is attached
        // there, only super's handling runs.
        Fragment fragmentFindFragmentById = getSupportFragmentManager().findFragmentById(2131362139);
        if (fragmentFindFragmentById != null) {
            fragmentFindFragmentById.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        L_2 barStyle;
        // Passes 2 when darkTheme is true and 1 otherwise; this call and setTheme both run before
        // super.onCreate.
        getDelegate().n(((SubscriptionConfig2) this.config$delegate.getValue()).darkTheme ? 2 : 1);
        setTheme(((SubscriptionConfig2) this.config$delegate.getValue()).theme);
        // System bar styles follow the config's dark theme flag
        if (((SubscriptionConfig2) this.config$delegate.getValue()).darkTheme) {
            barStyle = new L_2(0, 0, 2, J_2.e, null);
        } else {
            barStyle = new L_2(0, -16777216, 1, J_2.f, null);
        }
        q_2.a(this, barStyle, barStyle);
        super.onCreate(savedInstanceState);
        // Runs only when there is no saved state. On recreation the fragment manager restores the
        // existing fragment, so skipping this avoids adding a second copy and sending OpenDialog
        // again.
        if (savedInstanceState == null) {
            DuplicateEvent.bus.e(new OpenDialog(((SubscriptionConfig2) this.config$delegate.getValue()).type));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            J2.f_2.y(supportFragmentManager, "getSupportFragmentManager(...)");
            a_2 fragmentTransactionReplace = new a_2(supportFragmentManager);
            SubscriptionHelpers helpers = SubscriptionFragment.COMPANION;
            SubscriptionConfig2 config = (SubscriptionConfig2) this.config$delegate.getValue();
            helpers.getClass();
            J2.f_2.z(config, "config");
            SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
            l_2 prop = SubscriptionFragment.PROPERTIES[0];
            // The config reaches the fragment through its binding property, keyed by the first
            // entry of SubscriptionFragment.PROPERTIES.
            subscriptionFragment.binding.setValue(subscriptionFragment, config, prop);
            fragmentTransactionReplace.e(subscriptionFragment, 2131362139);
            fragmentTransactionReplace.g(false);
        }
    }
}
