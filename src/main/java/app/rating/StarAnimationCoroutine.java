/*
 * Coroutine body that starts one child coroutine per star view of a rating screen, giving each
 * child its star and position, and returns without waiting for them. create builds a fresh
 * instance bound to the same screen and stores the scope object in it. invoke then runs
 * invokeSuspend on that copy, which reads the scope back to launch the children.
 */
package app.rating;

import app.coroutines.internal.Continuation2;
import app.coroutines.internal.CoroutineUtils;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class StarAnimationCoroutine extends I9.j implements Function2 {
    /**
     * Set only by create; invokeSuspend casts it back to the coroutine scope type.
     */
    public Object scope;
    public final EmpowerRatingScreen screen;

    public StarAnimationCoroutine(EmpowerRatingScreen empowerRatingScreen, Continuation2 continuation2) {
        super(2, continuation2);
        this.screen = empowerRatingScreen;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        StarAnimationCoroutine starAnimationCoroutine = new StarAnimationCoroutine(this.screen, completion);
        starAnimationCoroutine.scope = obj;
        return starAnimationCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StarAnimationCoroutine) create((aa.D_2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        aa.D_2 coroutineScope = (aa.D_2) this.scope;
        RatingScreenCompanion companion = EmpowerRatingScreen.A;
        Iterator it = this.screen.m().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // A counter that has wrapped past Integer.MAX_VALUE turns negative, and this guard
            // throws instead of passing a bad position on.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            StarView starView = (StarView) next;
            // The children run concurrently in the captured scope. For example, three stars give
            // launches with positions 0, 1 and 2.
            CoroutineUtils.launch(coroutineScope, null, null, new StarRatingCoroutine(starView, i, null), 3);
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
