package ui.result;

import app.logging.Logging;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens a store search for query. Kinds 0, 1 and 2 select the first three stores; any other value
 * selects the last.
 */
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
        // The branches differ only in URL prefix and event label.
        switch (kind) {
            case 0:
                ResultActivity.Companion companion = ResultActivity.Companion;
                // query is appended to the URL exactly as given.
                String url = "https://www.google.com/search?q=" + query;
                ResultActivity activity = this.activity;
                activity.getClass();
                // The event is logged before the page opens, with a label naming the chosen store.
                // Keep the label and the URL in step when editing a branch.
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("google", false));
                activity.openUrl(url);
                break;
            case 1:
                ResultActivity.Companion companion2 = ResultActivity.Companion;
                String url2 = "https://www.amazon.com/s?k=" + query;
                ResultActivity activity2 = this.activity;
                activity2.getClass();
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("amazon", false));
                activity2.openUrl(url2);
                break;
            case 2:
                ResultActivity.Companion companion3 = ResultActivity.Companion;
                String url3 = "https://www.ebay.com/sch/i.html?_nkw=" + query;
                ResultActivity activity3 = this.activity;
                activity3.getClass();
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("ebay", false));
                activity3.openUrl(url3);
                break;
            default:
                ResultActivity.Companion companion4 = ResultActivity.Companion;
                String url4 = "https://www.walmart.com/search?q=" + query;
                ResultActivity activity4 = this.activity;
                activity4.getClass();
                Logging.logNamedEvent("CodeItemOpenStore", new ResultAnalyticsEvent("walmart", false));
                activity4.openUrl(url4);
        }

        return Unit.INSTANCE;
    }
}
