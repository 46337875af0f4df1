/*
 * Click listener that reports which color part was chosen. It maps an index fixed at construction
 * to a ColorPart and passes that part to a callback.
 */
package app.barcode.design2;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ColorOptionClickListener implements View.OnClickListener {
    public final int partIndex;
    public final Function1 callback;

    public ColorOptionClickListener(int i, Function1 function1) {
        this.partIndex = i;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0, 1 and 2 map to code, marker border and marker center. Every other value, such
        // as 3 or -1, falls to BACKGROUND.
        switch (this.partIndex) {
            case 0:
                this.callback.invoke(ColorPart.CODE);
                return;
            case 1:
                this.callback.invoke(ColorPart.POSITION_MARKER_BORDER);
                return;
            case 2:
                this.callback.invoke(ColorPart.POSITION_MARKER_CENTER);
                return;
            default:
                this.callback.invoke(ColorPart.BACKGROUND);
                return;
        }
    }
}
