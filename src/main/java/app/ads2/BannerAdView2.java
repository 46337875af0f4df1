/*
 * Contract for one banner ad view: lifecycle calls (start, pause, resume, destroy), a visibility
 * notice and a load listener.
 */
package app.ads2;

import android.view.View;

public interface BannerAdView2 {

    void destroy();

    View getView();

    void notifyVisibilityChanged(boolean z);

    void pause();

    void resume();

    void setListener(BannerLoadListener bannerLoadListener);

    /**
     * The default does nothing, so an implementation may ignore placement unless it overrides
     * this.
     */
    default void setPlacement(String str) {
    }

    void start();
}
