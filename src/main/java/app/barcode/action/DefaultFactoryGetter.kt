/*
 * Returns the activity's defaultViewModelProviderFactory, reading it on each call.
 */
package app.barcode.action

import app.backpress.r_2

class DefaultFactoryGetter(
    private val activity: r_2
) : () -> Any {

    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
