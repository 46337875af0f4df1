package ads

import android.os.Bundle
import android.widget.FrameLayout
import app.barcode.screen.AdsActivity
import com.zenrolio.barcodeplus.R

/**
 * A screen of the app on the ads base (AdsActivity), with just the ads container, that starts its ads in
 * onCreate as the main screen does (initializeAds), so that the app-open ad, the interstitial and the banner
 * are set up by the app's own initAds.
 */
class AdScreen : AdsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { addView(FrameLayout(context).apply { id = R.id.adsContainer }) })
        initializeAds()
    }
}
