/*
 * Routes clicks on the templates screen by the action code given at construction. Code 0 sends
 * BackAction to the view model, and every other code opens the PlacementConstants placement link
 * in the hosting activity.
 */
package templates

import android.view.View
import app.links.LinkOpener as DebugFlags
import config.PlacementConstants

class TemplatesClickHandler(private val action: Int, private val fragment: TemplatesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = fragment
        when (action) {
            0 -> {
                fragment.viewModel.sendCommand(BackAction)
                return
            }

            1 -> {
                val placement = PlacementConstants.placement
                // requireActivity throws if the fragment is not attached.
                val activity = fragment.requireActivity()
                DebugFlags.open(activity, placement)
                return
            }

            else -> {
                DebugFlags.open(
                    fragment.requireActivity(),
                    PlacementConstants.placement
                )
            }
        }
    }
}
