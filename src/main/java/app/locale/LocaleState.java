/*
 * Holds the current LocaleList, an optional override locale list, and a set of listeners.
 */
package app.locale;

import android.os.LocaleList;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

public final class LocaleState {

    public LocaleList locales;

    public LocaleListCompat localeOverride;

    /**
     * An ArraySet, so an equal listener added twice is kept once.
     */
    public final ArraySet<Object> listeners = new ArraySet<>();
}
