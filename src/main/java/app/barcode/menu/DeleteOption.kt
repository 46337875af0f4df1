package app.barcode.menu

import com.zenrolio.barcodeplus.R
import kotlinx.parcelize.Parcelize

/**
 * Stateless menu option. Since it is an object, unparcelling yields this same instance.
 */
@Parcelize
data object Delete : MenuOptionBase(R.string.action_delete, R.drawable.ic_remove)
