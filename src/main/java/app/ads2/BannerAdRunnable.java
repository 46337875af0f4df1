/*
 * Holds two jobs picked by kind. Kind 0 rebuilds a banner's in-house fallback view and then
 * reposts itself, which makes a refresh loop. Every other kind runs a wrapped Runnable and then
 * always schedules the next run of its ShapeItem. Target and argument are untyped, so each kind
 * casts them to the types it expects.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import kotlin.NoWhenBranchMatchedException;

import app.ads.view.BannerView;
import app.ads.banner.BannerViewFactory;
import app.concurrent.ShapeItem;

public final class BannerAdRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public BannerAdRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerAdView bannerAdView = (BannerAdView) this.target;
                Context context = (Context) this.argument;
                // The old in-house view is detached first, so two of them never overlap in the
                // container.
                BannerView bannerView = bannerAdView.inHouseView;
                if (bannerView != null) {
                    bannerAdView.removeView(bannerView.getView());
                }
                BannerView bannerView2 = null;
                bannerAdView.inHouseView = null;
                BannerViewFactory factory = bannerAdView.inHouseConfiguration;
                // The factory may return null, and then the banner is left with no in-house view
                // until the next round.
                BannerView createView = factory.createView(bannerAdView.activity, context, bannerAdView, bannerAdView.darkTheme);
                if (createView != null) {
                    // Both -1 values are MATCH_PARENT, so the in-house view fills the container
                    // apart from the separator margin.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    BannerAdContainerConfiguration bannerContainerConfiguration = bannerAdView.containerConfiguration;
                    // Ordinal 0 puts the separator gap above the view, ordinal 1 below it, and any
                    // further position throws. Example: with a separator height of 2 px at ordinal
                    // 1, the view gets bottomMargin 2 and topMargin 0.
                    int ordinal = bannerContainerConfiguration.getSeparatorPosition().ordinal();
                    if (ordinal == 0) {
                        layoutParams.topMargin = bannerContainerConfiguration.getSeparatorHeightPx();
                    } else if (ordinal == 1) {
                        layoutParams.bottomMargin = bannerContainerConfiguration.getSeparatorHeightPx();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Index 0 places the in-house view beneath all other children, so a real ad
                    // added later is drawn on top of it.
                    bannerAdView.addView(createView.getView(), 0, layoutParams);
                    bannerView2 = createView;
                }
                bannerAdView.inHouseView = bannerView2;
                Handler handler = bannerAdView.handler;
                if (handler != null) {
                    // The same runnable is reposted every 3000 ms while a handler exists, so the
                    // fallback view is rebuilt every three seconds. With the handler set to null,
                    // the loop stops after the current round.
                    handler.postDelayed(this, 3000L);
                    return;
                }
                return;
            default:
                ShapeItem shapeItem = (ShapeItem) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The finally block schedules the next run even when the wrapped task throws,
                    // so one failure does not stop the chain.
                    shapeItem.scheduleNext();
                }
        }
    }
}
