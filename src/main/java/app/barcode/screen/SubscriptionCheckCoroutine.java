/*
 * Suspend lambda that checks whether any in-app product passes purchase, the Pro entitlement
 * holds, or ColorResolver.isUnlocked is set, turns batch scanning off when none does, and logs an
 * analytics event when the yearly product passes the same purchase check.
 */
package app.barcode.screen;

import java.util.Iterator;
import java.util.List;

import app.purchase2.PurchaseManager;
import app.logging.Logging;
import app.scanner3.ColorResolver;
import app.scanner3.ScannerSettings;

import analytics.Event;
import analytics.EventParam;
import billing.subscription.Product;

import appconfig.ScanHistory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubscriptionCheckCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionCheckCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stays false for an empty product list, so then only the entitlement or the unlock flag
        // can keep batch scanning on.
        boolean userScannerOptionIsPro = false;
        List<Product> formats = ScanHistory.INSTANCE.getInAppProducts().getProducts();
        PurchaseManager companion = PurchaseManager.Companion.getInstance();
        if (!formats.isEmpty()) {
            Iterator<Product> it = formats.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // The loop stops at the first product for which purchase returns true, e.g. with
                // three products where the first passes, purchase is called once.
                if (companion.purchase(it.next())) {
                    userScannerOptionIsPro = true;
                    break;
                }
            }
        }
        // The entitlement is checked separately; it, a product purchase, or ColorResolver.isUnlocked
        // keeps batch scanning.
        boolean hasEntitlementPro = PurchaseManager.Companion.hasEntitlement("Pro");
        // Without any purchase, batch scanning is switched off.
        if (!userScannerOptionIsPro && !hasEntitlementPro && !ColorResolver.isUnlocked) {
            ScannerSettings settings = ScannerSettings.instance;
            // The setting is written only while it is on, so a setting that is already off is not
            // written again.
            if (settings.getBatchScanningEnabled2()) {
                settings.setBatchScanningEnabled(false);
            }
        }
        PurchaseManager.Companion companion2 = PurchaseManager.Companion;
        companion2.getClass();
        // The yearly product counts (the app has one); the message is logged on every run while it is purchased.
        if (companion2.getInstance().purchase(ScanHistory.INSTANCE.getYearly())) {
            Logging.INSTANCE.logEvent(new Event("SubscriptionScreen1yearComplete", new EventParam[0]));
        }
        // Nothing here suspends, so the lambda completes in a single call with Unit.
        return Unit.INSTANCE;
    }

    public SubscriptionCheckCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
