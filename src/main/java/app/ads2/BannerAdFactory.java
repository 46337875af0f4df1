/*
 * Contract for a source of banner ads: it builds the banner view and reports its id, height per
 * context and refresh interval in seconds.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

public interface BannerAdFactory {
    BannerAdView2 createBannerAdView(Activity activity, Context context, int i);

    int getAdHeight(Context context, int i);

    long getAdRefreshIntervalSeconds();

    String getId();
}
