/*
 * Pairs a tab title with a factory that creates its fragment on demand.
 */
package ui.history

import androidx.fragment.app.Fragment

data class TabPage(
    val name: String,
    val create: () -> Fragment
) {
    override fun toString(): String = "Page(name=$name, create=$create)"
}
