/*
 * Holds a menu entry's display title and its key string.
 */
package app.menu

data class Item(val title: String, val key: String) : MenuEntry
