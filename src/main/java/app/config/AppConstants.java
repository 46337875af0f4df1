/*
 * Holds one SharedPreferencesStore, created when the class loads and shared by every user.
 */
package app.config;

import platform.android.SharedPreferencesStore;

public abstract class AppConstants {
    public static final SharedPreferencesStore defaults = new SharedPreferencesStore();

}
