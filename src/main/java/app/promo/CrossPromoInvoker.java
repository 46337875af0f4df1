/*
 * Adapts one of four CrossPromoBannerShowLogic static methods into a Function1 over a
 * CrossPromoBannerApp. It binds the logic instance and chooses the method by action code.
 */
package app.promo;

import com.zenrolio.foundation.advertising.inhouse.CrossPromoBannerApp;
import com.zenrolio.foundation.advertising.inhouse.CrossPromoBannerShowLogic;

import kotlin.jvm.functions.Function1;

public final class CrossPromoInvoker implements Function1 {
    public final CrossPromoBannerShowLogic logic;
    public final int action;

    public CrossPromoInvoker(CrossPromoBannerShowLogic crossPromoBannerShowLogic, int i) {
        this.action = i;
        this.logic = crossPromoBannerShowLogic;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0, 1 and 2 choose e, b and c; any other value chooses d. The argument is cast to
        // CrossPromoBannerApp, so any other type throws ClassCastException.
        switch (this.action) {
            case 0:
                return CrossPromoBannerShowLogic.e(this.logic, (CrossPromoBannerApp) obj);
            case 1:
                return CrossPromoBannerShowLogic.b(this.logic, (CrossPromoBannerApp) obj);
            case 2:
                return CrossPromoBannerShowLogic.c(this.logic, (CrossPromoBannerApp) obj);
            default:
                return CrossPromoBannerShowLogic.d(this.logic, (CrossPromoBannerApp) obj);
        }
    }
}
