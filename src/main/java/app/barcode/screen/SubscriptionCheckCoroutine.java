package app.barcode.screen;

import java.util.Iterator;
import java.util.List;

import app.barcode.design.StringUtils;
import app.purchase2.PurchaseManager;
import app.purchase2.PurchaseManagerCompanion;
import app.scanner3.ColorResolver;
import app.scanner3.ScannerSettings;

import billing.subscription.BarcodeFormat2;

import history.ScanHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCheckCoroutine extends I9.j implements Function2 {
    @Override
    public final G9.b_2 create(Object obj, G9.b_2 continuation) {
        return new SubscriptionCheckCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The aa.D_2 argument is not stored; the body reads only global state.
        return ((SubscriptionCheckCoroutine) create((aa.D_2) obj, (G9.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(obj);
        // True if any configured product is reported purchased; an empty product list leaves it
        // false.
        boolean userScannerOptionIsPro = false;
        List<BarcodeFormat2> formats = ScanHistory.productConfig.products;
        PurchaseManager companion = PurchaseManagerCompanion.getInstance();
        if (!formats.isEmpty()) {
            Iterator<BarcodeFormat2> it = formats.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (companion.purchase(it.next())) {
                    userScannerOptionIsPro = true;
                    break;
                }
            }
        }
        // The entitlement is checked separately; it, a product purchase, or ColorResolver.unlocked
        // keeps batch scanning.
        boolean hasEntitlementPro = StringUtils.hasEntitlement(PurchaseManager.Companion, "Pro");
        // Without any purchase, batch scanning is switched off.
        if (!userScannerOptionIsPro && !hasEntitlementPro && !ColorResolver.unlocked) {
            ScannerSettings settings = ScannerSettings.instance;
            // Writes the setting only when it is currently on.
            if (settings.getBatchScanningEnabled2()) {
                settings.setBatchScanningEnabled(false);
            }
        }
        PurchaseManagerCompanion companion2 = PurchaseManager.Companion;
        companion2.getClass();
        // Either yearly product counts; the message is logged on every run while one is purchased.
        if (PurchaseManagerCompanion.getInstance().purchase(ScanHistory.firstYearlyProduct) || PurchaseManagerCompanion.getInstance().purchase(ScanHistory.secondYearlyProduct)) {
            StringUtils.logMessage("SubscriptionScreen1yearComplete");
        }
        return Unit.INSTANCE;
    }

    public SubscriptionCheckCoroutine(int i, G9.b_2 continuation) {
        super(i, continuation);
    }
}
