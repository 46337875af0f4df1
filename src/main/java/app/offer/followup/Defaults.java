/*
 * Keeps one SharedPreferencesStore, created at class initialisation and shared through store.
 */
package app.offer.followup;

import platform.android.SharedPreferencesStore;

public abstract class Defaults {
    public static final SharedPreferencesStore store = new SharedPreferencesStore();
}
