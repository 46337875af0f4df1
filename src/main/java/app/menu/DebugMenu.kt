package app.menu

/** The entries of the debug dialogs screen: one category per promotion whose dialogs it shows. */
class DebugMenu {
    val entries: List<MenuEntry> = listOf(
        Category("Black Friday") {
            items.add(Item("Black friday notification", "KEY_BLACK_FRIDAY_NOTIFICATION"))
            items.add(Item("Black friday subscription", "KEY_SUBSCRIPTION_BF"))
        },
    )
}
