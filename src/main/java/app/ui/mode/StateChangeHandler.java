/*
 * Forwards each new ColorStyle to the dialog's onDismissListener, together with the design layer
 * read through the dialog's view model delegate. invoke builds a fresh handler per value through
 * create, which stores the value in state, then runs invokeSuspend, which completes without
 * suspending.
 */
package app.ui.mode;

import app.barcode.design2.DesignLayer;

import app.barcode.design.DesignScreenCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import barcode.style.ColorStyle;

public final class StateChangeHandler extends I9.j implements Function2 {
    /**
     * Holds the ColorStyle for this run; set only by create.
     */
    public Object state;
    public final ColorPickerDialog owner;

    public StateChangeHandler(ColorPickerDialog dialog, G9.b_2 completion) {
        super(2, completion);
        this.owner = dialog;
    }

    @Override
    public final G9.b_2 create(Object value, G9.b_2 completion) {
        StateChangeHandler handler = new StateChangeHandler(this.owner, completion);
        handler.state = value;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StateChangeHandler) create((ColorStyle) value, (G9.b_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W9.u_2 kProperty;
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(result);
        ColorStyle colorStyle = (ColorStyle) this.state;
        DesignScreenCallbacks designScreenCallbacks = this.owner.onDismissListener;
        // With no listener attached, the style is dropped and nothing happens.
        if (designScreenCallbacks != null) {
            ColorPickerDialog dialog = this.owner;
            // The layer is read through the third delegate property, so changing the delegate
            // order in ColorPickerDialog changes what is read here.
            kProperty = ColorPickerDialog.delegates[2];
            designScreenCallbacks.invoke((DesignLayer) dialog.viewModelDelegate.b(dialog, kProperty), colorStyle);
        }
        return Unit.a;
    }
}
