/*
 * Shows a bottom sheet that lists menu options under an optional title and reports the tapped
 * option back through the fragment result API. Callers set the four argument-backed properties
 * before showing the sheet, as MenuBottomSheetLauncher and the companion show do. When the view is
 * created, the title, the list and its adapter are wired up and the sheet opens fully expanded. A
 * tap in the adapter sends the chosen option and then dismisses the sheet.
 */
package app.menu2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.arguments.argument
import app.arguments.nullableArgument
import app.scanner3.ColorResolver.createLazy
import app.viewbinding2.DialogFragmentViewBinder as DialogViewBinder
import app.viewbinding2.DialogFragmentViewBindingProperty as FragmentViewBindingProperty
import androidx.fragment.app.setFragmentResult
import com.zenrolio.component.dialog.R
import com.zenrolio.component.dialog.databinding.FragmentMenuBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class MenuBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val binding: FragmentMenuBottomSheetBinding by FragmentViewBindingProperty(ViewBindingFunction(DialogViewBinder(FragmentMenuBottomSheetBinding::class.java, 2131362280)))
    var menuOptions: List<MenuItem> by argument()
    var requestKey: String by argument()
    var titleText: String by argument()
    var bundle: Bundle? by nullableArgument()

    private val adapter: MenuOptionsAdapter by createLazy {
        // The chosen option goes back under requestKey with the caller's bundle, then the sheet closes.
        MenuOptionsAdapter(menuOptions) { option ->
            setFragmentResult(requestKey, Bundle(bundle ?: Bundle()).apply { putParcelable("KEY_MENU_OPTION", option) })
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A blank title hides the title view, so the default empty titleText shows only the list.
        binding.title.isVisible = titleText.isNotBlank()
        binding.title.text = titleText

        binding.menuList.apply {
            adapter = this@MenuBottomSheetDialogFragment.adapter
            setHasFixedSize(true)
            addItemDecoration(MenuItemDecoration(requireContext()))
        }

        val dialog = requireDialog() as BottomSheetDialog
        // Opening expanded with collapse skipped means a drag down hides the sheet instead of
        // stopping at a peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
    }

    companion object {
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, menuOptions: List<MenuItem>, requestKey: String, titleText: String = "", bundle: Bundle? = null) =
            MenuBottomSheetLauncher.show(fragmentManager, menuOptions, requestKey, titleText, bundle)
    }
}
