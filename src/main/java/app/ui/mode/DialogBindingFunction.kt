/*
 * Extension on ColorPickerDialog that turns the binder's bind method into a function from a dialog
 * fragment to its view binding.
 */
package app.ui.mode

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.viewbinding2.DialogViewBinder

internal fun ColorPickerDialog.DialogBindingFunction(receiver: DialogViewBinder): (DialogFragment) -> ViewBinding = receiver::bind
