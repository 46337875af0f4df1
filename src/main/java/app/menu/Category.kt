/*
 * Holds a titled menu section whose items come from running the builder once.
 */
package app.menu

data class Category(val title: String, val builder: (ResultClickListener).() -> Unit) : MenuEntry {
    val items = ResultClickListener().also(builder).items.toList()
}
