/*
 * Builds a menu bottom sheet, assigns its options, request key, title and optional bundle, then
 * shows it under a fixed tag.
 */
package app.menu2

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object MenuBottomSheetLauncher {

    fun show(
        fragmentManager: FragmentManager,
        menuOptions: List<MenuItem>,
        requestKey: String,
        titleText: String = "",
        bundle: Bundle? = null,
    ) {
        val dialog = MenuBottomSheetDialogFragment()
        dialog.menuOptions = menuOptions
        dialog.requestKey = requestKey
        dialog.titleText = titleText
        dialog.bundle = bundle
        // All values are assigned before show, because the sheet reads them when its view is
        // created.
        dialog.show(fragmentManager, "MenuBottomSheetDialog")
    }
}
