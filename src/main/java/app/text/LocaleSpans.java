/*
 * Turns the locale entries of a ResultClickListener into a platform LocaleList, which is either
 * set on a text paint or wrapped in a LocaleSpan. Both methods collect each entry's platformLocale
 * in list order and convert the list to an array. They then build the LocaleList from a copy of
 * that array and differ only in where the result goes.
 */
package app.text;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import app.locale.ResultActionHandler;
import app.locale.ResultClickListener;
import app.paint.StyledTextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LocaleSpans {
    public static final LocaleSpans INSTANCE = new LocaleSpans();

    public final void applyTextLocales(@NotNull StyledTextPaint textPaint, @NotNull ResultClickListener localeList) {
        List localesList = new ArrayList(CollectionsKt.h(localeList));
        // Order is kept, so the first entry stays the first preference in the LocaleList.
        for (ResultActionHandler item : (List<ResultActionHandler>) localeList.locales) {
            localesList.add(item.platformLocale);
        }
        Locale[] localeArr = (Locale[]) localesList.toArray(new Locale[0]);
        // The paint is changed in place and nothing is returned.
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    @NotNull
    public final Object createLocaleSpan(@NotNull ResultClickListener localeList) {
        List localesList = new ArrayList(CollectionsKt.h(localeList));
        for (ResultActionHandler item : (List<ResultActionHandler>) localeList.locales) {
            localesList.add(item.platformLocale);
        }
        Locale[] localeArr = (Locale[]) localesList.toArray(new Locale[0]);
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
