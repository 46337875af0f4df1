/*
 * Suspend block that takes a Pair and shows it in the result screen's product info view, using the
 * first element as an image link and the second as the title. create stores the pair in
 * productInfo of a new instance, and invokeSuspend reads it.
 */
package ui.result;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import product.ui.ProductInfoView;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProductInfoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object productInfo;
    public final ResultActivity activity;

    public ProductInfoLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.productInfo;
        ProductInfoView productInfoView = this.activity.productInfoView;
        // When the view is null the pair is never read, so the update is dropped without error.
        if (productInfoView != null) {
            // Both elements are cast to String, so a non-String element throws ClassCastException;
            // a null pair throws NullPointerException only when the view exists.
            String url = (String) pair.getFirst();
            String title = (String) pair.getSecond();
            productInfoView.setProductImageByLink(url);
            productInfoView.setProductTitle(title);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProductInfoLambda productInfoLambda = new ProductInfoLambda(this.activity, continuation);
        productInfoLambda.productInfo = obj;
        return productInfoLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProductInfoLambda) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
