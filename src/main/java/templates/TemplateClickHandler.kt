/*
 * Handles a tap on a template item. Depending on the index it was built with and the current Pro
 * state, it sends either UpgradeAction or OpenDesignWithStyle carrying the item's style URI.
 */
package templates

import app.history.SelectorFunction
import app.logging.Logging.logNamedEvent

class TemplateClickHandler(private val index: Int, private val fragment: TemplatesFragment) : (TemplateItem) -> Unit {

    override fun invoke(item: TemplateItem) {
        val fragment = fragment
        when (index) {
            0 -> {
                val viewModel = fragment.viewModel
                // For index 0, free items always open, and Pro-only items open only while proState
                // is true.
                if (item.isProOnly && !viewModel.proState.value)
                    viewModel.sendCommand(UpgradeAction)
                else
                    viewModel.sendCommand(OpenDesignWithStyle(item.uri))
                return
            }

            else -> {
                // Any other index logs the recent-list click first.
                logNamedEvent("CreateTemplatesScreenRecentClick", SelectorFunction(11))
                val viewModel = fragment.viewModel
                // Opens items that are neither Pro-only nor recent, or any item when Pro is held;
                // for example, a recent free item without Pro sends UpgradeAction.
                if ((!item.isProOnly && !item.isRecent) || viewModel.proState.value)
                    viewModel.sendCommand(OpenDesignWithStyle(item.uri))
                else
                    viewModel.sendCommand(UpgradeAction)
                return
            }
        }
    }
}
