/*
 * Suspend lambda that receives a count, shows it in the activity's count text through a formatted
 * string resource, and stores it in the activity's retryCount.
 */
package app.barcode.screen;

import android.widget.TextView;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScanCountCoroutine extends I9.j implements Function2 {

    public final MainScreenActivity activity;
    public int count;

    public ScanCountCoroutine(MainScreenActivity mainScreenActivity, G9.b_2 continuation) {
        super(2, continuation);
        this.activity = mainScreenActivity;
    }

    @Override
    public G9.b_2 create(Object obj, G9.b_2 continuation) {
        ScanCountCoroutine coroutine = new ScanCountCoroutine(activity, continuation);
        // Any Number is accepted and cut to int by intValue, e.g. 4.9 becomes 4; a non-Number
        // throws ClassCastException.
        coroutine.count = ((Number) obj).intValue();
        return coroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int number = ((Number) obj).intValue();
        G9.b_2 continuation = (G9.b_2) obj2;
        // The int is boxed again and passed through create, so count is set before invokeSuspend
        // reads it.
        return ((ScanCountCoroutine) create(Integer.valueOf(number), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(obj);
        int i = count;
        W9.u_2[] kPropertyArr = MainScreenActivity.delegatedProperties;
        MainScreenActivity mainScreenActivity = activity;
        TextView textView = mainScreenActivity.getBinding21().countText;
        Integer integer = i;
        // getString fills the resource's format arguments with the count, e.g. a count of 3 is
        // passed as the single argument 3.
        textView.setText(mainScreenActivity.getString(2131886847, new Object[]{integer}));
        // Written after the text, so the label and retryCount carry the same count once this
        // returns.
        mainScreenActivity.retryCount = i;
        return Unit.INSTANCE;
    }
}
