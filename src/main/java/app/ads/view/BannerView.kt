package app.ads.view

import android.view.View

/** An in-house banner shown in a banner container until (or instead of) a network ad. */
interface BannerView {
    fun getView(): View

    fun setDarkTheme(darkTheme: Boolean)
}
