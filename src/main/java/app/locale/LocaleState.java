package app.locale;

import A1.q_2;

import android.os.LocaleList;

import app.locale.e_2;

public final class LocaleState {

    public LocaleList locales;

    public e_2 localeOverride;

    /**
     * Created eagerly and final; locales and localeOverride start as null.
     */
    public final q_2 listeners = new q_2();
}
