/*
 * Loads a drawable resource through ContextCompat each time it is invoked, and fails instead of
 * returning null.
 */
package app.barcode.design2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

public final class DrawableLoader implements Function0<Drawable> {
    public final Context context;
    public final int drawableRes;

    public DrawableLoader(Context context, int i) {
        this.context = context;
        this.drawableRes = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Drawable invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.context, this.drawableRes);
        // ContextCompat.getDrawable can return null, so the non-null result is enforced here with
        // an IllegalStateException.
        if (drawable == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return drawable;
    }
}
