/*
 * Value supplier for a HeaderItemDecoration: kind 0 returns the text paint's font metrics, and any
 * other kind returns the header's total height as a boxed Float.
 */
package app.history;

import android.graphics.Paint;

import app.lazy.LazyValue;

import kotlin.jvm.functions.Function0;

public final class FontMetricsProvider implements Function0 {
    public final int kind;
    public final HeaderItemDecoration owner;

    public FontMetricsProvider(HeaderItemDecoration owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.textPaint.getFontMetrics();
            default: {
                HeaderItemDecoration decoration = this.owner;
                Paint.FontMetrics fm = (Paint.FontMetrics) ((LazyValue) decoration.fontMetrics).getValue();
                // Text height is bottom minus top. With top -20, bottom 5, headerHeight 10 and
                // baselineOffset 4, the result is 25 + 10 + 4 = 39.
                return Float.valueOf((fm.bottom - fm.top) + decoration.headerHeight + decoration.baselineOffset);
            }
        }
    }
}
