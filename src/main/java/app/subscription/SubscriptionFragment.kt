/*
 * Hosts the subscription screen by building its app bar, main content and prices panel in code and
 * wiring them to a shared SubscriptionViewModel. onViewCreated selects the layout variant from the
 * config type, creates the controllers, attaches listeners and only then adds the three views to
 * the binding's containers. After that it collects the view model's events into handleCommand and
 * its state into the content and prices renderers. handleCommand starts purchases, closes the
 * screen or shows the follow-up offer sheet, and that sheet's close comes back through
 * onActivityResult.
 */
package app.subscription

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.design.InsetsPaddingApplier
import app.barcode.design.SwitchLambda
import app.barcode.listeners.ButtonActionListener
import app.barcode.menu.ActionLambda
import app.barcode.menu.DispatchingFunction2
import app.billing.offers.AdvancedDiscount
import app.billing.offers.BaseType
import app.billing.offers.Discount
import app.billing.offers.Discount2
import app.billing.offers.Orientation
import app.billing.offers.SelectablePlan
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.billing.offers.WinBackOffer
import app.carousel.SpringAnimator
import app.carousel.SubscriptionViewHost
import app.config2.isTablet
import app.logging.Logging
import app.offer.followup.Defaults
import app.offer.followup.FollowUpOfferViewFactory
import app.paywall.StatusBarTintController
import app.purchase2.PurchaseManager
import app.scroll.ScrollObserver
import app.subscription.events.PlanEventAction as SubscriptionEventData
import app.subscription.ui.AnimatorSelector
import app.subscription.ui.AppBarController
import app.subscription.ui.AttachListener
import app.subscription.ui.ForwardingCallback
import app.subscription.ui.PageDecorations
import app.subscription.ui.PricesView
import app.subscription.ui.TitleConfig
import app.subscription.ui.TitleLayoutListener
import app.subscription.ui.TitleVisibility
import clicks.DebouncedClickListener
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import haptics.feedback.ClickFeedbackController
import interactiondialog.DialogLayoutMode
import interactiondialog.InteractionDialogConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import presentation.SubscriptionPresenter
import timing.Clock
import utils.DateUtils

class SubscriptionFragment() : Fragment(R.layout.fragment_subscription) {
    var hasFollowupOffer: Boolean = false
    var config: SubscriptionConfig by DateUtils.argument(this)
    /**
     * Set up in onCreate from the config's vibration and sound flags, so it is ready before any
     * view exists.
     */
    val promoHandler = ClickFeedbackController()

    /**
     * The factory comes from invoking a ScreenActionHandler bound to this fragment and casting the
     * result to a ViewModelProvider.Factory.
     */
    val viewModel: SubscriptionViewModel by viewModels(
        factoryProducer = { ScreenActionHandler(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for request 25698 with RESULT_OK (-1) when the extra reports that the
        // follow-up offer was closed. Any other result from that request is ignored here.
        if (requestCode == 25698 && resultCode == -1 && data?.getBooleanExtra("followup_offer_closed", false) == true) {
            val subscriptionViewModel = viewModel
            // The close command goes to the view model first. The close is then logged with the
            // placement, subscription type, type and paywall customization from the view model's
            // own config.
            subscriptionViewModel.sendEvent(CloseCommand)
            val closeConfig = subscriptionViewModel.config
            Logging.logEvent(
                Logging.buildParams(
                    "SubscriptionClose",
                    SubscriptionEventData(
                        closeConfig.placement,
                        closeConfig.subscriptionType,
                        closeConfig.type,
                        closeConfig.paywallCustomization
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The click feedback controller needs a context, so it is configured here rather than
        // where it is declared.
        promoHandler.configure(context, config.vibrationEnabled, config.soundEnabled)
    }

    override fun onStart() {
        super.onStart()
        // The start time and the client's readiness are both captured before observing, so
        // PurchaseEventListener sees the state as it was when the screen started.
        val startTime = Clock.now()
        val purchaseEvents = PurchaseManager.Companion.getInstance().client.isReady
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, not
        // when the fragment is.
        PurchaseManager.Companion
            .getInstance()
            .observeStatus(
                viewLifecycleOwner,
                PurchaseEventListener(this, purchaseEvents, startTime)
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PageDecorations()
        val config3 = config
        val context = requireContext()
        // Whether this is a tablet decides the title behaviour, the app bar background and the
        // status bar tint below.
        val boolean = context.isTablet()

        // App Bar
        val title = config3.type.title
        // Discount2 with an AdvancedDiscount block on a phone gives a scroll-dependent title,
        // while the same config on a tablet keeps it always visible. WinBackOffer is always
        // visible, and a BaseType fades its title in with scrolling only when its layout is
        // vertical.
        val titleVisibility = when (val type1 = config3.type) {
            is Discount2 -> if (type1.discountBlockConfig is AdvancedDiscount && !boolean) {
                TitleVisibility.SCROLL_DEPENDENT
            } else {
                TitleVisibility.ALWAYS_VISIBLE
            }
            is WinBackOffer -> TitleVisibility.ALWAYS_VISIBLE
            is BaseType -> if (type1.layoutConfig.orientation == Orientation.VERTICAL) {
                TitleVisibility.SCROLL_DEPENDENT
            } else {
                TitleVisibility.ALWAYS_VISIBLE
            }
        }
        // An opaque app bar background is used in exactly one case: Discount2 with
        // AdvancedDiscount on a non-tablet.
        val useOpaqueBackground = when (val type2 = config3.type) {
            is Discount2 -> type2.discountBlockConfig is AdvancedDiscount && !boolean
            is WinBackOffer -> false
            is BaseType -> false
        }
        val titleConfig = TitleConfig(title, titleVisibility, useOpaqueBackground)
        val appBarController = AppBarController(titleConfig)

        val animatorSelector = AnimatorSelector(config)

        // Prices
        val pricesView = PricesView(config)

        // Status Bar
        val boolean2 = requireContext().isTablet()
        // A tint controller exists only in that same Discount2 and AdvancedDiscount phone case. In
        // every other case it stays null, and every later use below either checks for null or
        // passes it on as nullable.
        val statusBarTintController = when (val type3 = config.type) {
            is Discount2 -> if (type3.discountBlockConfig is AdvancedDiscount && !boolean2) {
                StatusBarTintController(view, viewLifecycleOwner)
            } else {
                null
            }
            is WinBackOffer -> null
            is BaseType -> null
        }

        // The presenter gets the app bar, prices view and optional tint controller, so that state
        // rendered by animatorSelector can reach all three.
        animatorSelector.presenter = SubscriptionPresenter(
            appBarController,
            pricesView,
            statusBarTintController,
            1
        )

        // setup listeners
        val config4 = animatorSelector.config
        val type5 = config4.type
        // selectAnimator is called again for each step with the same type. The scroll callbacks
        // are installed only when the result is a SubscriptionViewHost and are skipped silently
        // for other animators.
        val selectAnimator: Any? = animatorSelector.selectAnimator(type5)
        (selectAnimator as? SubscriptionViewHost)?.setOnScrollChanged(SwitchLambda(appBarController, 5))
        val statusBarTintController2 = statusBarTintController
        val selectAnimator2: Any? = animatorSelector.selectAnimator(type5)
        (selectAnimator2 as? SubscriptionViewHost)?.setOnScrollOffsetChanged(ActionLambda(3, appBarController, statusBarTintController2))
        val pricesView2 = pricesView
        val selectAnimator3: Any? = animatorSelector.selectAnimator(type5)
        val isAnimating = selectAnimator3 is SubscriptionViewHost
        // The prices view records whether the content is scroll-driven. The spring animation in
        // the attach path and the layout listener at the end both depend on that result.
        pricesView.isAnimating = isAnimating

        // The back button, content dispatch and all prices callbacks are routed through small
        // handler objects bound to this fragment, each picked by its integer argument.
        appBarController.onBackClick = ScreenActionHandler(this, 1)
        appBarController.dispatchToContent = DispatchingFunction2(statusBarTintController, 5)
        pricesView.onItemSelected = ScreenCallbackHandler(this, 3)
        pricesView.onAction = ScreenActionHandler(this, 2)
        pricesView.onDismiss = ScreenActionHandler(this, 3)
        pricesView.onEnabledChanged = ScreenCallbackHandler(this, 0)


        // setup views
        val fragmentSubscriptionBinding = FragmentSubscriptionBinding.bind(view)
        val rootFrame = fragmentSubscriptionBinding.root
        val context2 = view.context

        // Configuration.ORIENTATION_LANDSCAPE is 2. In landscape the scroll-dependent title below
        // is not hidden.
        appBarController.isLandscape = context2.resources.configuration.orientation == 2
        val layoutInflater = LayoutInflater.from(context2)
        // The app bar is inflated with attachToRoot false and is added to the root only at the
        // end, after it has been fully configured.
        val componentAppBarBinding = ComponentAppBarBinding.bind(layoutInflater.inflate(R.layout.component_app_bar, rootFrame, false))
        appBarController.binding = componentAppBarBinding
        val appBarLayout = componentAppBarBinding.root
        // The app bar takes insets as padding through InsetsPaddingApplier, so its content stays
        // clear of the system bars.
        DateUtils.applyInsets(appBarLayout, InsetsPaddingApplier(6))

        val context3 = appBarLayout.context
        val buttonActionListener = ButtonActionListener(appBarController, 2)
        componentAppBarBinding.backButton.setOnClickListener(buttonActionListener)
        // The background drawable follows useOpaqueBackground. A missing drawable throws right
        // away instead of leaving the bar without a background.
        val backgroundDrawableId = if (titleConfig.useOpaqueBackground) R.drawable.background_light else R.drawable.background_transparent
        val drawableCompat = androidx.core.content.ContextCompat.getDrawable(context3, backgroundDrawableId)
            ?: throw IllegalStateException("Required value was null.")
        componentAppBarBinding.background.setBackground(drawableCompat)
        // The title text is built by treating the title provider as a SuffixedLabel, so a provider
        // of any other type would fail on this cast.
        val string = (titleConfig.titleProvider as SuffixedLabel).buildLabel(context3)
        val titleView = componentAppBarBinding.title
        titleView.setText(string)
        // A scroll-dependent title in portrait starts fully transparent. It is pushed down by half
        // its height only once its height is known.
        if (titleConfig.titleState == TitleVisibility.SCROLL_DEPENDENT && !appBarController.isLandscape) {
            titleView.setAlpha(0.0f)
            // Before layout the height is 0 and the offset would be lost. In that case
            // TitleLayoutListener applies it after the first layout.
            if (titleView.isLaidOut && !titleView.isLayoutRequested) {
                titleView.setTranslationY(titleView.height * 0.5f)
            } else {
                titleView.addOnLayoutChangeListener(TitleLayoutListener(componentAppBarBinding))
            }
        }

        val context4 = view.context
        animatorSelector.selectAnimator(type5)
            .setScrollObserver(ScrollObserver(animatorSelector, 7))

        val viewFactory = animatorSelector.selectAnimator(type5)
        val rootFrame2 = fragmentSubscriptionBinding.contentContainer
        // The content view is created into contentContainer as its parent but is added to it only
        // at the end of this method.
        val viewCreate = viewFactory.createView(context4, rootFrame2, config4)

        val context5 = view.context
        val priceContainer = fragmentSubscriptionBinding.pricesContainer
        val layoutInflater2 = LayoutInflater.from(context5)
        // The prices panel is inflated without attaching, like the app bar, and is added at the
        // end.
        val componentPricesBinding = ComponentPricesBinding.bind(layoutInflater2.inflate(R.layout.component_prices, priceContainer, false))
        pricesView.binding = componentPricesBinding
        val priceContainer2 = componentPricesBinding.root
        // A freshly inflated view with no parent is not attached. At this point the AttachListener
        // therefore takes over the spring setup once the panel is added to pricesContainer.
        if (priceContainer2.isAttachedToWindow) {
            val parent = priceContainer2.parent
            val view2 = parent as? View
            if (view2 != null) {
                // The spring works on the panel's parent with a value of 8. It animates to 1 only
                // when the content is scroll-driven, but it is stored as the palette either way.
                val springAnimator = SpringAnimator(view2, 8.0f)
                if (pricesView.isAnimating) {
                    val springAnimation = springAnimator.springAnimation
                    springAnimation.animateToFinalPosition(1.0f)
                    springAnimation.start()
                }
                pricesView.palette = springAnimator
            }
        } else {
            priceContainer2.addOnAttachStateChangeListener(AttachListener(priceContainer2, componentPricesBinding, pricesView))
        }
        val cardAnimatorFactory = pricesView.cardAnimator
        val requireContext = pricesView.requireContext()
        val priceHeader = componentPricesBinding.plansContainer
        // The plan cards are built into plansContainer from the prices view's config. Plan
        // selection is forwarded only if the factory provides an indicator.
        val viewCreate2 = cardAnimatorFactory.createView(requireContext, priceHeader, pricesView.config)
        cardAnimatorFactory.indicator?.setOnPlanSelected(SwitchLambda(ForwardingCallback(pricesView, 0), 16))
        componentPricesBinding.plansContainer.addView(viewCreate2)
        val priceSubtitle = componentPricesBinding.additionalInfoText
        val callback2 = ForwardingCallback(pricesView, 1)
        // Taps on the additional info text go through a 500 ms debounce, so quick double taps
        // produce one callback.
        priceSubtitle.setOnClickListener(DebouncedClickListener(ButtonActionListener(callback2, 22), 500))
        // underline the text
        priceSubtitle.setPaintFlags(priceSubtitle.getPaintFlags() or 8)

        // pick the longest of the candidate texts
        val iterator = listOf(
            priceContainer2.getContext().getString(R.string.format_save_percentage, 99),
            priceContainer2.getContext().getString(R.string.action_upgrade_now),
            priceContainer2.getContext().getString(R.string.cd_close)
        ).iterator()
        // The list literal above always holds three strings, so this throw cannot be reached.
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        // This keeps the longest string. For lengths 8, 14 and 5 it keeps the second. Because the
        // comparison is strict, a tie keeps the earlier string.
        var next = iterator.next()
        if (iterator.hasNext()) {
            var next2 = next.length
            do {
                val next3 = iterator.next()
                val length = next3.length
                if (next2 < length) {
                    next = next3
                    next2 = length
                }
            } while (iterator.hasNext())
        }

        val string2 = next
        // The placeholder is given the longest of the candidate texts.
        componentPricesBinding.placeholderText.setText(string2)
        componentPricesBinding.purchaseButton.setOnClickListener(ButtonActionListener(pricesView, 3))
        val priceView2 = componentPricesBinding.purchaseButton
        // The purchase button gets the prices view's bounce treatment as soon as it is bound.
        pricesView.bounce(priceView2)

        val causeProximityCheck = pricesView2.config.type.productsConfig
        // The trial toggle is shown only when the products config is a LinearItemConfig that has
        // trial products. Otherwise its container keeps its layout visibility.
        val config5 = if (causeProximityCheck is app.billing.offers.LinearItemConfig && causeProximityCheck.trialProducts != null) causeProximityCheck else null
        if (config5 != null) {
            val trialToggleFactory = pricesView.priceAnimator
            val requireContext2 = pricesView.requireContext()
            val trialContainer = componentPricesBinding.trialToggleContainer
            val toggleView = trialToggleFactory.createView(requireContext2, trialContainer, pricesView.config)
            // Flipping the toggle is forwarded to the prices view through ForwardingCallback kind
            // 2.
            trialToggleFactory.onToggle = ForwardingCallback(pricesView, 2)

            componentPricesBinding.trialToggleContainer.addView(toggleView)
            componentPricesBinding.trialToggleContainer.setVisibility(View.VISIBLE)
        }

        // The animator needs the app bar height to lay out its content. If the bar has not been
        // laid out yet, HeightChangeListener supplies the height after layout.
        if (appBarLayout.isLaidOut && !appBarLayout.isLayoutRequested) {
            val height = appBarLayout.getHeight()
            animatorSelector.selectAnimator(config4.type)
                .setAppBarHeight(height)
        } else {
            appBarLayout.addOnLayoutChangeListener(HeightChangeListener(animatorSelector, appBarLayout))
        }
        val animatorSelector2 = animatorSelector
        // The global layout listener on the content is added only for scroll-driven content,
        // matching the isAnimating flag set earlier.
        if (animatorSelector2.selectAnimator(config4.type) is SubscriptionViewHost) {
            val priceView3 = viewCreate
            priceView3.getViewTreeObserver().addOnGlobalLayoutListener(GlobalLayoutListener(priceView3, viewCreate, pricesView))
        }
        // The prices panel takes insets as padding, as the app bar does.
        DateUtils.applyInsets(priceContainer2, InsetsPaddingApplier(5))
        val rootView = view
        val statusBarTintController3 = statusBarTintController
        // This listener watches the whole root and takes the nullable tint controller, so it runs
        // even when there is no tint.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(OverlayLayoutListener(rootView, statusBarTintController3))

        // set views to view hierarchy
        fragmentSubscriptionBinding.root.addView(appBarLayout)
        // The views are added only now, after every listener and binding is in place. This matters
        // because adding the prices panel attaches it, which fires the AttachListener registered
        // above.
        fragmentSubscriptionBinding.contentContainer.addView(viewCreate)
        fragmentSubscriptionBinding.pricesContainer.addView(priceContainer2)

        // setup observers
        val events = viewModel.events

        // Events are collected in the view lifecycle scope, so commands stop arriving once the
        // view is destroyed.
        val commandFlow = events.onEach(this::handleCommand)
        commandFlow.launchIn(viewLifecycleOwner.lifecycleScope)

        val stateFlow = viewModel.stateStore
        // A single collection feeds each state first to the content renderer and then to the
        // prices renderer, always in that order.
        val selectorStates = stateFlow.onEach(animatorSelector::renderUiState)
        val priceStates = selectorStates.onEach(pricesView::renderUiState)
        priceStates.launchIn(viewLifecycleOwner.lifecycleScope)

        // System bar appearance is followed only when a tint controller exists and exposes an
        // appearance flow. SystemBarsUpdater applies each value to this fragment.
        if (statusBarTintController != null) {
            val appearanceStateFlow = statusBarTintController.appearanceFlow
            if (appearanceStateFlow != null) {
                val appearanceChanges = appearanceStateFlow
                if (appearanceChanges != null) {
                    val systemBarsUpdater = SystemBarsUpdater(this)
                    val appearanceUpdates = appearanceChanges.onEach(systemBarsUpdater)
                    appearanceUpdates.launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
        }

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // The back callback is bound to the view lifecycle, so it is removed with the view. It is
        // handled by ScreenCallbackHandler kind 2, which receives the callback itself.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner) { ScreenCallbackHandler(this@SubscriptionFragment, 2)(this) }
    }

    /**
     * Carries out what the view model asks: the billing flow, closing, and the purchase result
     * (RC_PURCHASE, which SubscriptionActivity reports as EXTRA_PURCHASED when it finishes).
     */
    fun handleCommand(event: SubscriptionEvent) {
        // The when covers every event type. Events that need the activity call requireActivity, so
        // they must arrive while the fragment is attached.
        when (event) {
            is StartPurchase -> PurchaseManager.getInstance().client.purchase2(requireActivity(), event.product, event.offering)
            // Back with no follow-up offer, or the follow-up offer closed: the activity's back
            // callback finishes with the result set.
            LogoItem, CloseCommand -> requireActivity().onBackPressedDispatcher.onBackPressed()
            // The pending product is cleared and an empty RC_PURCHASE result is posted to the
            // parent fragment manager before the activity finishes.
            ResetPendingProduct -> {
                viewModel.pendingProduct = null
                parentFragmentManager.setFragmentResult("RC_PURCHASE", Bundle())
                requireActivity().finish()
            }
            // The store could not be reached: nothing can be bought, so the screen closes.
            is ShowBillingError -> if (event.closeScreen) requireActivity().onBackPressedDispatcher.onBackPressed()
            is LoadingEvent -> Unit // TODO(paywall): the prices component's loading state (PricesView has no renderer yet)
            // The follow-up sheet (as DispatchingLambda kind 22 shows it): not cancelable, so it is left only
            // through its own buttons; its close comes back to onActivityResult (25698).
            is ShowFollowupOffer -> {
                // The sheet gets the offer, the product offering, this screen's config and the
                // time the subscription screen was shown. All of these are passed as marshalled
                // arguments under fixed keys that the follow-up view reads.
                val offer = event.followupOffer
                val arguments = Bundle()
                arguments.putParcelable("offer", offer)
                arguments.putParcelable("product", event.productOffering)
                arguments.putParcelable("subscription_config", config)
                arguments.putLong("subscription_show_time", event.subscriptionActivityShowTime)
                InteractionDialog.show(requireActivity(), InteractionDialogConfig("", layoutMode = DialogLayoutMode.SHEET, theme = offer.themeResId(),
                    isDarkStatusBarContent = config.darkTheme == true, allowCancel = false, content = FollowUpOfferViewFactory(), arguments = InteractionDialogConfig.marshall(arguments)))
                // A persistent flag records that the follow-up offer has been shown.
                Defaults.store.putBoolean("subscription_followup_offer_shown", true)
                // The feature is logged as "discount" for a Discount offer and as "trial" for any
                // other offer.
                Logging.logEvent(analytics.Event("FollowUpOfferShow", analytics.EventParam("placement", config.placement), analytics.EventParam("feature", if (offer is Discount) "discount" else "trial")))
            }
        }
    }

    companion object
}
