/*
 * Holds two process-wide singletons: one shared holder instance and one default banner view
 * factory, which the getter returns.
 */
package app.ads.banner;

public final class BannerConfigHolder {

    public static final BannerConfigHolder instance = new BannerConfigHolder();

    public static final BlackFridayBannerViewFactory defaultListener = new BlackFridayBannerViewFactory();

    public static BlackFridayBannerViewFactory getDefaultListener() {
        return defaultListener;
    }
}
