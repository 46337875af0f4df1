/*
 * A Preference subclass that only passes its Context on to the androidx Preference constructor.
 */
package com.zenrolio.foundation.android.debug;

import android.content.Context;

import androidx.preference.Preference;

public final class DebugMenuPreference extends Preference {
    public DebugMenuPreference(Context context) {
        super(context);
    }
}
