/*
 * Suspend lambda that, for each ListState it receives, sets the activity's action button click
 * listener to a DrawerItemClickListener built from that state and the activity.
 */
package app.barcode.screen;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import drawer.DrawerItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonBindCoroutine extends I9.j implements Function2 {

    public final MainScreenActivity activity;
    public Object state;

    public ButtonBindCoroutine(MainScreenActivity mainScreenActivity, G9.b_2 continuation) {
        super(2, continuation);
        this.activity = mainScreenActivity;
    }

    @Override
    public final G9.b_2 create(Object obj, G9.b_2 continuation) {
        ButtonBindCoroutine coroutine = new ButtonBindCoroutine(activity, continuation);
        // The received ListState is kept here for invokeSuspend, which reads it back; invoke
        // always calls create first.
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ButtonBindCoroutine) create((ListState) obj, (G9.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(obj);
        ListState listState = (ListState) state;
        W9.u_2[] kPropertyArr = MainScreenActivity.delegatedProperties;
        MainScreenActivity mainScreenActivity = activity;
        // setOnClickListener replaces any earlier listener, so the button acts on the most
        // recently received state only.
        mainScreenActivity.getBinding21().actionButton.setOnClickListener(new DrawerItemClickListener(2, listState, mainScreenActivity));
        return Unit.INSTANCE;
    }
}
