/*
 * Posts a banner's placement-specific work onto that banner's lifecycle, by wrapping the view and
 * placement in a DeferredAction of kind 0.
 */
package app.ads2;

import androidx.lifecycle.Lifecycle;

import app.coroutines.internal.CoroutineUtils;

public final class BannerAdObserveTask implements Runnable {
    public final BannerAdView owner;
    public final String placement;

    public BannerAdObserveTask(BannerAdView bannerAdView, String str) {
        this.owner = bannerAdView;
        this.placement = str;
    }

    @Override
    public final void run() {
        BannerAdView bannerAdView = this.owner;
        String str = this.placement;
        Lifecycle lifecycle = bannerAdView.lifecycle;
        // A banner with no lifecycle attached yet drops the work silently, with no retry.
        if (lifecycle != null) {
            CoroutineUtils.runOnLifecycle(lifecycle, new DeferredAction(0, bannerAdView, str));
        }
    }
}
