package app.barcode.menu

import com.zenrolio.barcodeplus.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelable singleton menu option; isPremium keeps its default of false.
 */
@Parcelize
data object SaveToGallery :
    MenuOptionBase(
        title = R.string.barcode_menu_save_to_gallery,
        icon = R.drawable.ic_barcode_menu_download,
    )
