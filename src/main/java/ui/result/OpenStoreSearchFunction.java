/*
 * No-argument action that opens a search for query on one of four web sites chosen by kind (0, 1,
 * 2 or any other value). Before handing the address to activity.openUrl, it logs a
 * CodeItemOpenStore event naming the site.
 */
package ui.result;

import app.logging.Logging;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenStoreSearchFunction implements Function0<Unit> {
    public final int kind;
    public final ResultActivity activity;
    public final String query;

    public OpenStoreSearchFunction(ResultActivity activity, String query, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                // Each branch builds its address by appending query, exactly as passed in, to a
                // fixed search prefix.
                String url = "https://www.google.com/search?q=" + query;
                // The analytics event carries the site label and false; what that flag means is
                // defined by ResultAnalyticsEvent.
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("google", false));
                activity.openUrl(url);
                break;
            case 1:
                String url2 = "https://www.amazon.com/s?k=" + query;
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("amazon", false));
                activity.openUrl(url2);
                break;
            case 2:
                String url3 = "https://www.ebay.com/sch/i.html?_nkw=" + query;
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("ebay", false));
                activity.openUrl(url3);
                break;
            // Any kind other than 0, 1 and 2, including negative values, falls through to the
            // fourth site.
            default:
                String url4 = "https://www.walmart.com/search?q=" + query;
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("walmart", false));
                activity.openUrl(url4);
        }

        return Unit.INSTANCE;
    }
}
