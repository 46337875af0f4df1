package presentation

import app.paywall.StatusBarTintController
import app.presentation.Presenter
import app.subscription.ui.AppBarController
import app.subscription.ui.PricesView

/** The subscription screen's parts that its content page presents through. */
internal class SubscriptionPresenter(
    val appBar: AppBarController,
    val prices: PricesView,
    val statusBarTint: StatusBarTintController?,
    val kind: Int,
) : Presenter
