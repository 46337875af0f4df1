/*
 * Drives the subscription screen. The initial UiState comes from the configured offer type, and
 * the open is logged. When product details arrive in onSkusLoaded, offerings are built and the
 * three plan cards are filled. Screen state is published through stateStore, and one-off events go
 * through a buffered channel exposed as events. updatePlans rebuilds the cards through getPlan,
 * which looks every product up in offerings with first, so offerings must be loaded before
 * updatePlans or select need them, or a NoSuchElementException is thrown.
 */
package app.subscription

import androidx.lifecycle.ViewModel

import analytics.AnalyticsEvent
import analytics.EventParam
import app.billing.offers.CalculatedProduct as BaseProductPromotion
import app.billing.offers.Discount2 as DiscountOfferType
import app.billing.offers.FixedValue as DiscountPromotion
import app.billing.offers.EmptyProduct
import app.billing.offers.LinearItemConfig
import app.billing.offers.OfferType
import app.billing.offers.EmptyValue as PlainPromotion
import app.billing.offers.ProductSelection as PlanIndex
import app.billing.offers.ProductOfferingFactory
import app.billing.offers.SubscriptionConfig
import app.billing.offers.Product as SubscriptionPlan
import app.paywall.PriceFormatter
import app.billing.util.SubscriptionPeriods
import app.logging.Logging
import app.offers.OfferTypeUtils
import app.offers.plans.PlanUtils
import app.offers.trial.TrialPlanUtils
import app.subscription.events.PromoLabelEventAction as SubscriptionOpenParams
import app.subscription.plan.MarkedLabel
import app.subscription.plan.PercentLabel
import app.subscription.plan.PlainLabel
import app.subscription.ui2.SubscriptionPlan as PlanModel
import app.subscription.plan.PromotionLabel
import app.carousel.UiState

import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.BaseProduct as SubscriptionProduct
import billing.subscription.period

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import kotlin.math.roundToInt

class SubscriptionViewModel(val config: SubscriptionConfig) : ViewModel() {

    /**
     * The product being bought; PurchaseFailed reports its sku as the product param, and the
     * failure path resets it to null.
     */
    var pendingProduct: Product? = null

    private val offeringFactory by lazy { ProductOfferingFactory() }
    /**
     * Stays empty until onSkusLoaded validates the skus; getPlan and getIntroOfferPeriod search it
     * and throw when a product has no entry.
     */
    var offerings = listOf<ProductOffering>()

    /**
     * With a buffered channel, trySend in sendEvent queues events without suspending while nobody
     * collects; receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<SubscriptionEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val state: MutableStateFlow<UiState>

    /**
     * Property initialisers and init blocks run in source order, so this block must stay above
     * stateStore, which reads state.
     */
    init {
        val defaultState = UiState.empty
        val type = config.type

        // Plans that are not configured are shown empty
        val secondPlan = if (type.productsConfig.products.second == EmptyProduct) {
            PlanModel.EMPTY
        } else {
            defaultState.secondPlan
        }
        val thirdPlan = if (type.productsConfig.products.third == EmptyProduct) {
            PlanModel.EMPTY
        } else {
            defaultState.thirdPlan
        }

        // When productsConfig is not a LinearItemConfig, priceSizeFix and showForeverPrice default
        // to false and showInstallmentPrice to true.
        state = MutableStateFlow(
            defaultState.copy(
                secondPlan = secondPlan,
                thirdPlan = thirdPlan,
                selectedPlanIndex = type.productsConfig.selectedProduct,
                periodDurationExplicit = type.productsConfig.periodDurationExplicit,
                oldInfoText = type.oldInfoText,
                priceSizeFix = (type.productsConfig as? LinearItemConfig)?.priceSizeFix ?: false,
                showForeverPrice = (type.productsConfig as? LinearItemConfig)?.showForeverPrice ?: false,
                showInstallmentPrice = (type.productsConfig as? LinearItemConfig)?.showInstallmentPrice ?: true,
            )
        )
    }

    val stateStore: StateFlow<UiState> = state.asStateFlow()

    val openedAtMillis = System.currentTimeMillis()

    /**
     * Collects the configured promotions without nulls. A type that is not Subscribable gives an
     * empty list, and promotions (plain, null, discount) give two entries.
     */
    init {
        val type = config.type
        val promos = (type as? app.billing.offers.Subscribable)?.promotions.let { listOfNotNull(it?.first, it?.second, it?.third) }

        Logging.logEvent(
            Logging.buildParams(
                "SubscriptionOpen",
                SubscriptionOpenParams(config.placement, config.analyticsType, promos, config.type, config.paywallCustomization)
            )
        )
    }

    /**
     * The result of trySend is ignored, so an event is dropped if the buffer is full or the
     * channel is closed.
     */
    fun sendEvent(event: SubscriptionEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Returns the trial plan at [index] when [withTrial] is set and it exists, otherwise the regular plan.
     */
    fun findPlan(type: OfferType, index: PlanIndex, withTrial: Boolean): SubscriptionPlan {
        return if (withTrial) {
            // A trial slot holding EmptyProduct falls back to the regular plan at the same index.
            TrialPlanUtils.planAt(OfferTypeUtils.trialPlans(type), index).takeIf { it != EmptyProduct }
                ?: PlanUtils.planAt(type.productsConfig.products, index)
        } else {
            PlanUtils.planAt(type.productsConfig.products, index)
        }
    }

    /**
     * Turns the plan at index into a card model: formatted price, price in units, old price,
     * period, intro period, label, a flag for an offering-supplied original price, and the sku.
     */
    private fun getPlan(type: OfferType, index: PlanIndex, withTrial: Boolean): PlanModel {
        val plan = findPlan(type, index, withTrial)
        val promotion = OfferTypeUtils.promotionFor(type, index)
        if (plan == EmptyProduct) {
            return PlanModel.EMPTY
        }

        // With an intro offer the intro product is offered and the full product is the original one
        val offeredProduct = plan.introPrice ?: plan.price
        val fullProduct = plan.price
        // originalProduct is set only when an intro price exists, and the sku always comes from
        // the product actually offered.
        val (product, originalProduct, sku) = Triple(
            offeredProduct,
            if (plan.introPrice == null) null else fullProduct,
            offeredProduct.sku,
        )

        // Throws NoSuchElementException if onSkusLoaded has not yet produced an offering for this
        // product.
        val offering = offerings.first { it.product == product }
        val priceMicros = offering.priceMicros
        // Micros to currency units, for example 4990000 becomes 4.99.
        val price = priceMicros / 1E06
        val fullPrice = offering.originalPrice

        // The offering's own originalPrice wins; otherwise the first matching case below supplies
        // the old price, and none of them gives null.
        val oldPrice = fullPrice ?: when {
            type is DiscountOfferType && type.discountBlockConfig.calculatePrice ->
                PriceFormatter.originalPrice(type.discountBlockConfig.discount, offering.price, priceMicros)

            promotion is DiscountPromotion -> {
                val discountedOffering = offerings.first { it.product == product }
                // A 100% discount has no old price to show
                val discount = promotion.value.takeIf { it != 100 }
                discount?.let {
                    PriceFormatter.originalPrice(it, discountedOffering.price, discountedOffering.priceMicros)
                }
            }

            // Scales the base product's price by the period ratio, so a ratio of 12 with a base of
            // 990000 micros formats 11.88.
            promotion is BaseProductPromotion -> {
                val discountedOffering = offerings.first { it.product == product }
                val baseOffering = offerings.first { it.product == promotion.baseProduct }
                val ratio = SubscriptionPeriods.ratio(
                    discountedOffering.product as SubscriptionProduct,
                    baseOffering.product as SubscriptionProduct
                )
                PriceFormatter.formatPrice(ratio * baseOffering.priceMicros / 1E06, baseOffering.priceMicros, baseOffering.price)
            }

            // Reached only for intro offers without a usable promotion; the full product's
            // formatted price becomes the old price.
            originalProduct != null -> offerings.first { it.product == originalProduct }.price

            else -> null
        }

        val period = product.period()
        val introOfferPeriod = getIntroOfferPeriod(product)
        // Chooses the badge from the promotion kind; any promotion type not matched below gets
        // MarkedLabel.
        val label: PromotionLabel? = when (promotion) {
            null -> null
            is PlainPromotion -> PlainLabel
            is DiscountPromotion -> PercentLabel(promotion.value)
            is BaseProductPromotion -> {
                // Discount against the base product's price scaled to the same period
                val originalOffering = offerings.first { it.product == promotion.baseProduct }
                val originalPrice = originalOffering.priceMicros.toFloat()
                val ratio = SubscriptionPeriods.ratio(
                    offering.product as SubscriptionProduct,
                    originalOffering.product as SubscriptionProduct
                )
                // For example, 5990000 micros against a 990000-micro base with ratio 12 gives 1 −
                // 5990000/11880000 ≈ 0.4958, which rounds to 50.
                PercentLabel(((1 - priceMicros / (originalPrice * ratio)) * 100).roundToInt())
            }
            else -> MarkedLabel
        }

        // The flag is true only when the offering carried its own original price, and sku!! throws
        // if the offered product has no sku.
        return PlanModel(offering.price, price, oldPrice, period, introOfferPeriod, label, fullPrice != null, sku!!)
    }

    /**
     * The trial length stored on the product's offering, where zero or less means no intro offer.
     */
    fun getIntroOfferPeriod(product: Product): Int {
        return offerings.first { it.product == product }.trial
    }

    /**
     * Checks the intro product's trial length when there is one, otherwise the regular product's,
     * and requires it to be positive; EmptyProduct never qualifies.
     */
    fun isIntroOfferEligible(plan: SubscriptionPlan): Boolean {
        if (plan is EmptyProduct) {
            return false
        }
        if (plan.introPrice != null) {
            if (getIntroOfferPeriod(plan.introPrice!!) <= 0) {
                return false
            }
        } else if (getIntroOfferPeriod(plan.price) <= 0) {
            return false
        }
        return true
    }

    /**
     * Validates that every regular, trial and extra product has matching details, then logs
     * readiness, builds offerings and renders the plans.
     */
    fun onSkusLoaded(skus: List<ProductDetails>) {
        val type = config.type
        val products = PlanUtils.allProducts(type.productsConfig.products) +
                TrialPlanUtils.allProducts(OfferTypeUtils.trialPlans(type)) +
                OfferTypeUtils.extraProducts(type)

        for (product in products) {
            // The first product without matching details reports FailedToConnect and returns, so
            // offerings keep their old value and the state is not updated.
            if (skus.none { it.sku == product.sku }) {
                Logging.logMessage("Unable to find Sku for the product ${product.sku}")
                Logging.logException(IllegalArgumentException("Failed to validate skus"))
                onBillingError(BillingError.FailedToConnect, "Failed to validate skus", false)
                return
            }
        }

        Logging.logEvent(
            AnalyticsEvent(
                "SubscriptionReadyToPurchase",
                EventParam("placement", config.placement),
                EventParam("type", config.analyticsType)
            )
        )

        // Offerings are ordered as plans, trials, then extras, and first returns the earliest
        // match when a product appears in more than one list.
        val planOfferings = offeringFactory.create(PlanUtils.allProducts(type.productsConfig.products), skus)
        val trialOfferings = offeringFactory.create(TrialPlanUtils.allProducts(OfferTypeUtils.trialPlans(type)), skus)
        offerings = planOfferings + trialOfferings

        val extraProducts = OfferTypeUtils.extraProducts(type)
        if (extraProducts.isNotEmpty()) {
            offerings = offerings + offeringFactory.create(extraProducts, skus)
        }

        state.update {
            // The trial toggle is shown only if at least one trial offering has a positive trial
            // length.
            it.copy(isTrialToggleVisible = trialOfferings.any { offering -> offering.trial > 0 })
        }
        // Keeps the toggle's current checked state while rendering the plans for the first time.
        updatePlans(stateStore.value.isTrialToggleChecked)
    }

    fun onBillingError(errorType: BillingError, message: String?, isCanceledBeforeConfirmation: Boolean) {
        // Branches on the enum position. The first two constants log SubscriptionOpenError and ask
        // the UI to show an error. The fourth and fifth constants log PurchaseFailed. Every other
        // constant is ignored.
        when (errorType.ordinal) {
            0, 1 -> {
                val params = listOf(
                    EventParam("placement", config.placement),
                    EventParam("type", config.analyticsType),
                )
                Logging.logEvent(AnalyticsEvent("SubscriptionOpenError", *params.toTypedArray()))

                sendEvent(ShowBillingError(true))
            }

            3, 4 -> {
                // A cancelled purchase flow reports user_cancel when it was cancelled before
                // confirmation, otherwise the first 20 characters of the message; other errors
                // keep the message, and null becomes empty.
                val errorMessage = when {
                    errorType != BillingError.PurchaseFlowCanceled -> message
                    isCanceledBeforeConfirmation -> "user_cancel"
                    else -> message?.take(20)
                }

                val errorTypeParam = EventParam("error", errorMessage.orEmpty())
                val purchaseSkuParam = EventParam("product", pendingProduct?.sku.orEmpty())
                val fromParam = EventParam("placement", config.placement)

                Logging.logEvent(
                    AnalyticsEvent("PurchaseFailed", errorTypeParam, purchaseSkuParam, fromParam)
                )

                // Clears the pending product so a later failure does not report this sku again.
                pendingProduct = null
            }
        }
    }

    /**
     * Stores the new index first, so the eligibility check below reads the plan the user just
     * picked.
     */
    fun select(index: PlanIndex) {
        state.update { it.copy(selectedPlanIndex = index) }

        // Turn the trial off when the selected plan has no intro offer
        if (stateStore.value.isTrialToggleChecked &&
            !isIntroOfferEligible(TrialPlanUtils.planAt(OfferTypeUtils.trialPlans(config.type), stateStore.value.selectedPlanIndex))
        ) {
            // Turns the trial off and rebuilds the cards, including when the trial slot is
            // EmptyProduct; in every other case select changes only the index.
            updatePlans(false)
        }
    }

    fun updatePlans(isTrialChecked: Boolean) {
        // update may run this lambda more than once if the state changes concurrently, so getPlan
        // must have no side effects.
        state.update {
            val type = config.type
            it.copy(
                isLoading = false,
                firstPlan = getPlan(type, PlanIndex.FIRST, isTrialChecked),
                secondPlan = getPlan(type, PlanIndex.SECOND, isTrialChecked),
                thirdPlan = getPlan(type, PlanIndex.THIRD, isTrialChecked),
                subscriptionButtonText = type.subscriptionButtonText,
                subscriptionButtonTrialText = type.subscriptionButtonTrialText,
                isTrialToggleChecked = isTrialChecked,
            )
        }
    }
}
