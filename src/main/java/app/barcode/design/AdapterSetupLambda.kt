/*
 * Builds the design screen's list once. When the colors RecyclerView still has no adapter, it
 * creates header, title and delete-button adapters, joins them with the fragment's lazily created
 * panel adapters in a fixed order, and installs one ConcatAdapter. Later calls find the adapter
 * already set and do nothing, so the list passed in is never read.
 */
package app.barcode.design

import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.title.ui.BlackFridayBannerAdapter
import app.title.ui.ButtonAdapter
import app.title.ui.CodePartPreviewAdapter
import app.title.ui.ColorCategoryAdapter
import app.title.ui.HeaderAdapter
import app.title.ui.TitleAdapter
import app.ui.barcodes.NativeAdAdapter
import kotlin.math.roundToInt

class AdapterSetupLambda(private val fragment: QrCodeDesignFragment) : suspend (List<*>) -> Unit {
    override suspend fun invoke(list: List<*>) {
        // The guard keeps repeated emissions from replacing the adapter and rebuilding every
        // section, so a rebuild needs the adapter cleared first.
        if (fragment.getBinding().colors.adapter == null) {
            val headerAdapter = HeaderAdapter()

            val titleStyles = TitleAdapter(
                fragment.getString(R.string.title_histroy),
                StringUtils.toPixels(32f, TypedValue.COMPLEX_UNIT_DIP),
                StringUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_DIP)
            )
            // applyDimension with COMPLEX_UNIT_DIP multiplies by the system display density, so at
            // density 2.0 the 32 dp size becomes 64 px after roundToInt.
            val titlePurchase = TitleAdapter(
                fragment.getString(R.string.copy_history),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                StringUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_DIP)
            )
            val titleAd = TitleAdapter(
                fragment.getString(R.string.store_category),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics).roundToInt(),
                StringUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_DIP)
            )
            val titleFrame = TitleAdapter(
                fragment.getString(R.string.video_settings),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics).roundToInt(),
                StringUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_DIP)
            )
            val buttonDeleteAdapter = ButtonAdapter(
                R.drawable.ic_delete,
                R.string.delete,
                ButtonClickLambda(fragment, 5)
            )

            // The order of this list is the display order inside the ConcatAdapter. Reading each
            // lazy value creates its adapter on first use, and each cast throws ClassCastException
            // if the lazy holds another type.
            val adapters = listOf(
                headerAdapter,
                titleStyles,
                fragment.colorStylesLazy.value as ColorCategoryAdapter,
                (fragment.proPurchaseLazy.value as BlackFridayBannerAdapter),
                (fragment.logoLazy.value as NativeAdAdapter),
                titlePurchase,
                fragment.colorPanelLazy.value as CodePartPreviewAdapter,
                titleAd,
                fragment.shapePanelLazy.value as CodePartPreviewAdapter,
                titleFrame,
                fragment.framePanelLazy.value as CodePartPreviewAdapter,
                buttonDeleteAdapter
            )

            // The spread operator needs an Array of RecyclerView.Adapter, which is why
            // toTypedArray is given that element type.
            val concatAdapter = ConcatAdapter(
                *adapters.toTypedArray<RecyclerView.Adapter<*>>()
            )
            fragment.getBinding().colors.adapter = concatAdapter
        }
    }
}
