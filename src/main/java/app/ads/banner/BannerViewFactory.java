/*
 * Contract for creating banner views. Only createView must be implemented; the other hooks default
 * to not postponing in-house ads and to no banner configurations.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ads.view.BannerView;

public interface BannerViewFactory {
    public static final BannerConfigHolder DEFAULT = BannerConfigHolder.instance;

    BannerView createView(Activity activity, Context context, ViewGroup viewGroup, boolean z);
    default boolean postponeInHouseAdShowing() {
        return false;
    }
    /**
     * A null result means no configuration, so callers must check before use.
     */
    default BlackFridayBannerSpec getUpgradeBannerConfiguration() {
        return null;
    }
    default BlackFridayBannerSpec getSubscriptionBannerConfiguration() {
        return null;
    }
    default InHouseBlackFridayBannerConfiguration getBlackFridayBannerConfiguration() {
        return null;
    }
}
