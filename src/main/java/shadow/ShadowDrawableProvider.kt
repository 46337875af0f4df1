package shadow

import app.menu2.MenuItemDecoration

/** Sizes that [decoration] derives from its dimensions; [kind] 3 is the space above a divided row. */
class ShadowDrawableProvider(private val decoration: MenuItemDecoration, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The divider sits dividerMargin above the row, and as much room is left above it.
        3 -> (decoration.dividerHeight.value as Number).toInt() + 2 * (decoration.dividerMargin.value as Number).toInt()
        else -> throw IllegalArgumentException("No size of kind $kind")
    }
}
