/*
 * Supplies a value from a ThemePickerFragment, chosen by kind. Kind 0 gives four ThemePreview
 * views from the binding, kind 1 gives two TextViews, and kind 2 gives a ThemeColors built from
 * the settings' light and dark themes. Any other kind returns the fragment's progress.
 */
package app.themes

import android.widget.TextView
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview

class ThemesFragmentProvider(
    val fragment: ThemePickerFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val binding = fragment.binding
            listOf<ThemePreview>(binding.f, binding.e, binding.d, binding.b)
        }

        1 -> {
            val binding = fragment.binding
            listOf<TextView>(binding.a, binding.c)
        }

        2 -> with(fragment) {
            ThemeColors(requireContext(), settings.screenTheme.lightTheme, settings.screenTheme.darkTheme)
        }

        else -> fragment.progress
    }
}
