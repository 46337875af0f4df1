/*
 * Runs once, on the first global layout of a banner view, and then asks the owning BannerAdView to
 * load its ad lazily. Waiting for layout means the load starts only after the view has been
 * measured and placed.
 */
package app.ads2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class BannerAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerAdView owner;
    public final View view;

    public BannerAdLayoutListener(View view2, BannerAdView bannerAdView) {
        this.view = view2;
        this.owner = bannerAdView;
    }

    @Override
    public final void onGlobalLayout() {
        View view2 = this.view;
        // Removing itself first makes the load run once, even though global layout fires on every
        // later layout pass.
        view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The watched view must be a BannerAdView, or this cast throws ClassCastException.
        BannerAdView laidOutView = (BannerAdView) view2;
        BannerAdView bannerAdView = this.owner;
        boolean z = BannerAdView.Companion.getFirstLoadReported();
        bannerAdView.lazyLoadAd();
    }
}
