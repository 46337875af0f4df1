package app.menu

/** An entry of a debug dialog menu: a [Category] of items or a single [Item]. */
sealed interface MenuEntry
