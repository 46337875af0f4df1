package app.barcode.menu

import com.zenrolio.barcodeplus.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelable singleton menu option; isPremium keeps its default of false.
 */
@Parcelize
public data object Share : MenuOptionBase(title = R.string.barcode_menu_share, icon = R.drawable.ic_barcode_menu_share)
