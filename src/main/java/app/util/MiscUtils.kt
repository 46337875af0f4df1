/*
 * Collects stateless helpers used across the app: thin wrappers, argument checks and a few larger
 * builders. The largest, buildPaywallParams, picks a paywall type from built-in catalog products.
 * When the purchase client returns a usable remote offering, it swaps in those products but keeps
 * the built-in title, image and features, and createPlacementConfig builds a PurchaseConfig the
 * same way. measureTextBounds measures text run by run across metric-affecting spans, and
 * parsePurchasesBundle checks a billing bundle step by step, returning at the first problem. The
 * object has no fields, so nothing is kept between calls.
 */
package app.util

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import android.view.animation.PathInterpolator

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.InitializationException
import helpers.periodDays

import com.google.android.gms.internal.play_billing.zze

import billing.BillingOutcome
import billing.BillingOutcomes
import billing.BundleCheckResult

import brushes.Brush
import brushes.GradientBrush
import brushes.ImageBrush
import brushes.SolidBrush

import datetime.CalendarDate

import camera.CameraManagerWrapper

import cameraerrors.CameraExceptionHelper

import catalog.ProductCatalog

import discount.DiscountBlock

import elements.ElementContext
import elements.ElementContextImpl

import features.FeatureEntry
import features.FeatureFlag
import features.FeatureRegistry

import font.FontResource
import font.FontSpec
import font.FontVariationSettings
import font.ItalicAxis
import font.TypefaceConfig
import font.TypefaceSource
import font.VariationSetting
import font.WeightAxis

import json.JsonFormat

import lexer.JsonStringSource
import lexer.StringSource

import app.logging.Logging

import mapping.ProductMapper

import app.billing.offers.AdvancedDiscount
import app.billing.offers.AppImage
import app.billing.offers.BaseType
import app.billing.offers.CalculatedProduct
import app.billing.offers.Discount2
import app.billing.offers.DiscountPlan
import app.billing.offers.DiscountTriple
import app.billing.offers.EmptyValue
import app.billing.offers.Feature
import offers.FeatureList
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.Orientation
import app.billing.offers.PlacementConfig
import app.billing.offers.ProductSelection
import app.billing.offers.ProductWithDiscount
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.StandardTriple
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixType
import app.billing.offers.SuffixedLabel

import paywall.PaywallConfig
import paywall.PaywallConfigLocal
import paywall.PaywallStyle
import paywall.PaywallStyleLocal

import billing.subscription.BaseProduct

import promo2.PromoScheduler

import app.purchase.PurchaseConfig
import app.purchase.PurchaseOptions

import app.purchase2.PurchaseManager

import qrcode.vector.LayoutBuilder
import qrcode.vector.ZenleFenOptions as QrRenderOptions

import app.barcode.convert.QrRenderParams

import builders.BuilderHolderD

import app.scanner3.ScannerSettings

import text.TextBoundsCompat

import app.theme.ModernDarkTheme
import app.theme.Theme

import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

object MiscUtils {
    @JvmStatic
    fun fromFloat(dp: Float): DpValue = DpValue(dp)

    /**
     * Builds variation settings with wght and ital first, followed by the extra settings in the
     * order given. Weight must lie in 1..1000, and style, converted to a float, must lie in 0..1,
     * so only style 0 or 1 passes. Style 2 becomes 2.0f and fails require with
     * IllegalArgumentException.
     */
    @JvmStatic
    fun importParseToFontVariation(
        font: FontSpec,
        style: Int,
        vararg settings: VariationSetting,
    ): FontVariationSettings {
        val weight = font.weight
        require(weight in 1..1000) { "'wght' value must be in [1, 1000]. Actual: $weight" }
        val ital = style.toFloat()
        require(ital in 0.0f..1.0f) { "'ital' must be in 0.0f..1.0f. Actual: $ital" }
        return FontVariationSettings(WeightAxis("wght", weight), ItalicAxis("ital", ital), *settings)
    }

    /**
     * Picks the source type from the format's config: a plain StringSource when isSerialized is
     * false, otherwise a JsonStringSource over the same text.
     */
    @JvmStatic
    fun importIfThenDefault(
        json: JsonFormat,
        source: String,
    ): StringSource =
        if (!json.config.isSerialized) {
            StringSource(source)
        } else {
            JsonStringSource(source)
        }

    /**
     * Both bounds must be non-negative, or require throws IllegalArgumentException. Example: start
     * 3 and end 7 give (3 shl 32) or 7, which is 0x0000000300000007. Masking end with 0xffffffffL
     * keeps its bits out of the upper half.
     */
    @JvmStatic
    fun packRange(
        start: Int,
        end: Int,
    ): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
        // start in the upper 32 bits, end in the lower 32 bits
        return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
    }

    /**
     * The four values are the two control points of a cubic Bézier curve that runs from (0,0) to
     * (1,1).
     */
    @JvmStatic
    fun cubicInterpolator(
        p1x: Float,
        p1y: Float,
        p2x: Float,
        p2y: Float,
    ): PathInterpolator = PathInterpolator(p1x, p1y, p2x, p2y)

    @JvmStatic
    fun pathInterpolatorOf(path: Path): PathInterpolator = PathInterpolator(path)

    /**
     * Returns four features in fixed order, or three when withAdvanced is false. In that case
     * takeIf turns feature3 into null, listOfNotNull drops it, and feature4 moves up to third
     * place.
     */
    @JvmStatic
    fun buildFeatureList(withAdvanced: Boolean): FeatureList {
        val feature1 =
            Feature(
                imageResId = 2131231282,
                titleResId = 2131886805,
                summaryResId = 2131886772,
            )
        val feature2 =
            Feature(
                imageResId = 2131231281,
                titleResId = 2131886212,
                summaryResId = 2131886831,
            )
        val feature3 =
            Feature(
                imageResId = 2131231283,
                titleResId = 2131886798,
                summaryResId = 2131886799,
            )
        val feature4 =
            Feature(
                imageResId = 2131231284,
                titleResId = 2131886797,
                summaryResId = 2131886793,
            )

        return FeatureList(
            listOfNotNull(
                feature1,
                feature2,
                feature3.takeIf { withAdvanced },
                feature4,
            ),
        )
    }

    @JvmStatic
    fun wrapWithDefaults(resource: FontResource): TypefaceConfig = TypefaceConfig(TypefaceSource(resource))

    /**
     * Builds a PurchaseConfig for one placement from the catalog's offer product. The !! on
     * product throws NullPointerException when the offer has no product. The options object
     * gathers the values first and is then copied field by field into the PurchaseConfig
     * constructor.
     */
    @JvmStatic
    fun createPlacementConfig(placement: String): PurchaseConfig {
        val shapeItem = PurchaseManager.instance.client
        // This may return null, or carry no offering identifier; in either case the options keep
        // their initial offering.
        val offeringsCache = shapeItem.getRedistConfig(null)
        val product = ProductCatalog.offer.product!!

        val options =
            PurchaseOptions(
                product = product,
                type = 2131886124,
            ).apply {
                this.placement = placement
                titleResId = 2131952450
                messageResId = 2131952455
                // isTrial is true only when the resolved theme is ModernDarkTheme, and the theme
                // is read from ScannerSettings again on every call.
                isTrial = Theme.resolve(ScannerSettings.instance.getTheme2()) is ModernDarkTheme
                offeringsCache?.offeringIdentifier?.let { offering = it }
            }

        return PurchaseConfig(
            options.product,
            options.type,
            "",
            "",
            "",
            options.placement,
            options.titleResId,
            options.messageResId,
            options.isTrial,
            null,
            null,
            options.offering,
            true,
        )
    }

    @JvmStatic
    fun createDefaultPlacementConfig(): PurchaseConfig = createPlacementConfig("")

    /**
     * Runs the caller's block against a fresh LayoutBuilder wrapped in BuilderHolderD, then copies
     * the builder's properties into the options. The block must run first, because the constructor
     * reads padding, shapes, colors and the rest only after the block has set them. A new builder
     * per call means no settings carry over between calls.
     */
    @JvmStatic
    internal fun buildWithBlock(block: QrRenderParams): QrRenderOptions =
        with(LayoutBuilder()) {
            block.invoke(BuilderHolderD(this))
            QrRenderOptions(
                padding,
                offset,
                shapes,
                codeShape,
                colors,
                logo,
                background,
                errorCorrectionLevel,
                false,
                highlighting,
            )
        }

    @JvmStatic
    fun intsEqual(
        i: Int,
        i1: Int,
    ): Boolean = i == i1

    /**
     * Accepts only 0, 1 and 2 and returns them unchanged, so this works as a range check. Any
     * other value, such as 3 or -1, throws IllegalArgumentException.
     */
    @JvmStatic
    fun lensFacingFromInt(facing: Int): Int =
        when (facing) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> throw IllegalArgumentException("The given lens facing integer: $facing can not be recognized.")
        }

    /**
     * Returns the bounds of the text between [start] and [end].
     *
     * When [sequence] is [Spanned] and metric-affecting spans change within the range, each run
     * between span transitions is measured with its spans applied: the run widths are summed and the
     * top and bottom are the extremes of all runs. Otherwise the bounds come straight from
     * [TextPaint.getTextBounds].
     */
    @JvmStatic
    fun measureTextBounds(
        paint: TextPaint,
        sequence: CharSequence,
        start: Int,
        end: Int,
    ): Rect {
        // Only spanned text can carry metric-affecting spans; any other sequence goes straight to
        // the single measurement at the end.
        if (sequence is Spanned) {
            // Searching from start - 1 lets a transition exactly at start count. If the first
            // transition found is end, no metric-affecting span begins or ends inside the range,
            // and the fast path below is used.
            val transition =
                sequence.nextSpanTransition(
                    start - 1,
                    end,
                    MetricAffectingSpan::class.java,
                )
            if (transition != end) {
                val pixelBounds = Rect()
                val spanBounds = Rect()

                val spanStart = start
                val spanEnd = end

                // A separate paint means updateMeasureState never changes the caller's paint.
                val workPaint = TextPaint()

                // Walks the range one run at a time. Example: range 0..10 with a span edge at 4
                // gives the runs [0,4) and [4,10), each measured on its own.
                var runStart = spanStart
                while (runStart < spanEnd) {
                    val runEnd = sequence.nextSpanTransition(runStart, spanEnd, MetricAffectingSpan::class.java)
                    val spans = sequence.getSpans(runStart, runEnd, MetricAffectingSpan::class.java)

                    // Resetting to the caller's paint before each run stops one run's span changes
                    // from leaking into the next run.
                    workPaint.set(paint)

                    for (span in spans) {
                        // Zero-length spans are skipped, so an empty span at a run edge does not
                        // change that run's measurement.
                        if (sequence.getSpanStart(span) != sequence.getSpanEnd(span)) {
                            span.updateMeasureState(workPaint)
                        }
                    }

                    // From API 29 the bounds come from TextBoundsCompat with the sequence itself;
                    // earlier versions measure sequence.toString() instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        TextBoundsCompat.getTextBounds(workPaint, sequence, runStart, runEnd, spanBounds)
                    } else {
                        workPaint.getTextBounds(sequence.toString(), runStart, runEnd, spanBounds)
                    }

                    // Runs are placed side by side: right grows by each run's width while left
                    // stays 0. top and bottom keep the extremes, starting from the zeroed Rect, so
                    // top is at most 0 and bottom is at least 0.
                    pixelBounds.right += spanBounds.width()
                    pixelBounds.top = minOf(pixelBounds.top, spanBounds.top)
                    pixelBounds.bottom = maxOf(pixelBounds.bottom, spanBounds.bottom)

                    // nextSpanTransition returns a position past runStart, or spanEnd, so each
                    // pass moves forward and the loop ends at spanEnd.
                    runStart = runEnd
                }
                return pixelBounds
            }
        }

        // Fast path: a single measurement with the caller's paint, using the same API split as the
        // loop.
        val bounds = Rect()
        if (Build.VERSION.SDK_INT >= 29) {
            TextBoundsCompat.getTextBounds(paint, sequence, start, end, bounds)
        } else {
            paint.getTextBounds(sequence.toString(), start, end, bounds)
        }
        return bounds
    }

    /**
     * Reads the value stored under PaywallConfigLocal.key. A context that is not an
     * ElementContextImpl, or a stored value of another type, throws ClassCastException.
     */
    @JvmStatic
    fun getPaywallConfig(context: ElementContext): PaywallConfig {
        val key = PaywallConfigLocal.key

        return (context as ElementContextImpl).read(key) as PaywallConfig
    }

    @JvmStatic
    fun getContentChangeTypesCompat(event: AccessibilityEvent): Int = event.contentChangeTypes

    /**
     * Returns the android.icu symbols for the locale, not the java.text ones.
     */
    @JvmStatic
    fun getDecimalFormatSymbols(locale: Locale): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)

    /**
     * Works in two steps: pick a paywall type together with an optional offering identifier, then
     * wrap it in a PlacementConfig and copy that into a SubscriptionConfig. isRebrand chooses the
     * discount layout (Discount2) over the standard one (BaseType). isFull only decides whether
     * the third feature is shown.
     */
    @JvmStatic
    fun buildPaywallParams(
        context: Context,
        placement: String,
        isFull: Boolean,
        isRebrand: Boolean,
    ): SubscriptionConfig {
        val shapeItem = PurchaseManager.instance.client
        // pair.first is the chosen paywall type. pair.second is the remote offering identifier, or
        // null when the built-in defaults are used, and it later becomes the badge.
        val pair =
            if (isRebrand) {
                // The same 30 serves as the button text's format argument and as the default
                // discount percent.
                val buttonText = context.getString(2131886828, 30)
                // The default campaign ends when the active promo period ends. With no active
                // period, it ends at the moment of the call.
                val campaign =
                    AdvancedDiscount(
                        discount = 30,
                        endDate =
                            Date(
                                PromoScheduler.findActivePeriod()?.let { period -> period.end().calendar.timeInMillis }
                                    ?: CalendarDate(Calendar.getInstance()).calendar.timeInMillis,
                            ),
                        campaignImageResId = 2131230888,
                        campaignText = context.getText(2131886892),
                        expiryTextColor = -1,
                        expiryBackgroundColor = -1495211,
                    )
                // Built-in discount paywall pairing the week, month and year products each with
                // its base product. It is the fallback whenever no usable remote discount offering
                // comes back.
                val discount2 =
                    Discount2(
                        title =
                            SuffixedLabel(
                                2131886125,
                                SuffixType.PRO,
                            ),
                        discountBlockConfig = campaign,
                        productsConfig =
                            DiscountPlan(
                                products =
                                    DiscountTriple.factory(
                                        ProductWithDiscount(ProductCatalog.week, ProductCatalog.weekBase),
                                        ProductWithDiscount(ProductCatalog.month, ProductCatalog.monthBase),
                                        ProductWithDiscount(ProductCatalog.year, ProductCatalog.yearBase),
                                    ),
                                periodDurationExplicit = false,
                            ),
                        promotions = Promotions(second = EmptyValue),
                        featuresConfig =
                            FeaturesConfig(
                                features =
                                    buildFeatureList(
                                        isFull,
                                    ),
                            ),
                        subscriptionButtonText = buttonText,
                        subscriptionButtonTrialText = buttonText,
                    )

                // A remote discount offering replaces the products, percent and orientations, but
                // keeps the default's title, end date, features and campaign visuals. If this call
                // returns null, or the product count is not 1 to 3, the chain yields null and the
                // elvis at the end falls back to Pair(discount2, null).
                shapeItem.getDiscountOfferingConfig(null)?.let { discountConfig ->
                    val endDate = discount2.discountBlockConfig.endDate
                    // DiscountBlock only carries the default campaign's visuals over into the new
                    // AdvancedDiscount below.
                    val discountBlock =
                        DiscountBlock(
                            campaign.campaignImageResId,
                            campaign.campaignImageAlpha,
                            campaign.campaignText,
                            campaign.expiryTextColor,
                            campaign.expiryBackgroundColor,
                        )

                    val features = discount2.featuresConfig.features
                    val title = discount2.title
                    // Maps one to three remote products through ProductMapper, keeping their
                    // order. Any other count, including 0 or 4, logs a message and yields null.
                    val products =
                        when (discountConfig.products.size) {
                            1 ->
                                DiscountTriple.factory(
                                    ProductMapper.toDiscountProduct(discountConfig.products[0], null),
                                )
                            2 ->
                                DiscountTriple.factory(
                                    ProductMapper.toDiscountProduct(discountConfig.products[0], null),
                                    ProductMapper.toDiscountProduct(discountConfig.products[1], null),
                                )
                            3 ->
                                DiscountTriple.factory(
                                    ProductMapper.toDiscountProduct(discountConfig.products[0], null),
                                    ProductMapper.toDiscountProduct(discountConfig.products[1], null),
                                    ProductMapper.toDiscountProduct(discountConfig.products[2], null),
                                )
                            else -> {
                                Logging.logInfo("Wrong number of discount products")
                                null
                            }
                        }

                    products?.let {
                        Discount2(
                            title = title,
                            discountBlockConfig =
                                AdvancedDiscount(
                                    discount = discountConfig.discountPercent,
                                    endDate = endDate,
                                    calculatePrice = true,
                                    campaignImageResId = discountBlock.imageResId,
                                    campaignImageAlpha = discountBlock.imageAlpha,
                                    campaignText = discountBlock.text,
                                    expiryTextColor = discountBlock.textColor,
                                    expiryBackgroundColor = discountBlock.backgroundColor,
                                ),
                            productsConfig =
                                DiscountPlan(
                                    products = products,
                                    orientation =
                                        when (discountConfig.orientation.ordinal) {
                                            // Maps by ordinal: 0 is horizontal and 1 is vertical.
                                            // Any further enum constant would throw
                                            // NoWhenBranchMatchedException.
                                            0 -> Orientation.HORIZONTAL
                                            1 -> Orientation.VERTICAL
                                            else -> throw NoWhenBranchMatchedException()
                                        },
                                    selectedProduct =
                                        if (discountConfig.products.size ==
                                            1
                                        ) {
                                            // With one product the first is preselected; with two
                                            // or three the second is, so three products preselect
                                            // the middle one.
                                            ProductSelection.FIRST
                                        } else {
                                            ProductSelection.SECOND
                                        },
                                    periodDurationExplicit = true,
                                ),
                            promotions = Promotions(),
                            featuresConfig =
                                FeaturesConfig(
                                    features = features,
                                    orientation =
                                        when (discountConfig.featureOrientation.ordinal) {
                                            0 -> Orientation.HORIZONTAL
                                            1 -> Orientation.VERTICAL
                                            else -> throw NoWhenBranchMatchedException()
                                        },
                                ),
                            subscriptionButtonText = buttonText,
                            subscriptionButtonTrialText = buttonText,
                            oldInfoText = true,
                        )
                    }?.let { discount2Alt ->
                        Pair(discount2Alt, discountConfig.offeringIdentifier)
                    }
                } ?: Pair(discount2, null)
            } else {
                // Standard fallback built from the catalog's week, month and year products and the
                // built-in features.
                val standard = Standard.FACTORY.create(ProductCatalog.week, ProductCatalog.month, ProductCatalog.year)
                val baseType =
                    BaseType(
                        SuffixedLabel(
                            2131886125,
                            SuffixType.PRO,
                        ),
                        AppImage(
                            resId = 2131231161,
                            width = FixedSize(78),
                            height = FixedSize(278),
                        ),
                        null,
                        2131231311,
                        StandardPlan(
                            products = standard,
                            periodDurationExplicit = false,
                        ),
                        Promotions(null, EmptyValue, null),
                        FeaturesConfig(
                            features =
                                buildFeatureList(
                                    isFull,
                                ),
                        ),
                    )

                // Same fallback pattern as the discount branch: a null config or a bad product
                // count leaves Pair(baseType, null). A usable config keeps the default title,
                // image, badge values and features.
                shapeItem.getOfferingConfig(null)?.let { customerInfo ->
                    val features = baseType.featuresConfig.features
                    val title = baseType.title
                    val image = baseType.image
                    val products =
                        when (customerInfo.products.size) {
                            1 -> Standard.FACTORY.create(customerInfo.products[0])
                            2 -> Standard.FACTORY.create(customerInfo.products[0], customerInfo.products[1])
                            3 -> Standard.FACTORY.create(customerInfo.products[0], customerInfo.products[1], customerInfo.products[2])
                            else -> {
                                Logging.logInfo("Wrong number of products")
                                null
                            }
                        }

                    products?.let {
                        val trialProducts = customerInfo.trialOffering
                        // Trial products are used only when present and matching the product count
                        // one for one. For example, three products with two trial entries give no
                        // trial at all.
                        val trial =
                            if (trialProducts == null || customerInfo.products.size != trialProducts.size) {
                                null
                            } else {
                                when (trialProducts.size) {
                                    1 -> StandardTriple.factory(trialProducts[0])
                                    2 -> StandardTriple.factory(trialProducts[0], trialProducts[1])
                                    3 -> StandardTriple.factory(trialProducts[0], trialProducts[1], trialProducts[2])
                                    else -> {
                                        Logging.logInfo("Wrong number of trial products")
                                        null
                                    }
                                }
                            }

                        BaseType(
                            title,
                            image,
                            baseType.badgeColor,
                            baseType.badgeResId,
                            StandardPlan(
                                products = products,
                                orientation =
                                    when (customerInfo.orientation.ordinal) {
                                        0 -> Orientation.HORIZONTAL
                                        1 -> Orientation.VERTICAL
                                        else -> throw NoWhenBranchMatchedException()
                                    },
                                trialProducts = trial,
                                selectedProduct =
                                    if (customerInfo.products.size ==
                                        1
                                    ) {
                                        ProductSelection.FIRST
                                    } else {
                                        ProductSelection.SECOND
                                    },
                                periodDurationExplicit = true,
                            ),
                            if (customerInfo.showSaleBlock && customerInfo.products.size >= 2) {
                                // A sale block needs showSaleBlock, at least two products, both of
                                // the first two being BaseProduct, and the first having fewer
                                // periodDays than the second. Example: a 7-day first and a 30-day
                                // second give a CalculatedProduct from the first, while the
                                // reverse order gives empty Promotions.
                                val first = customerInfo.products[0]
                                val second = customerInfo.products[1]
                                if (first is BaseProduct && second is BaseProduct) {
                                    if (first.periodDays() < second.periodDays()) {
                                        Promotions(
                                            second =
                                                CalculatedProduct(
                                                    first,
                                                ),
                                        )
                                    } else {
                                        Promotions()
                                    }
                                } else {
                                    Promotions()
                                }
                            } else {
                                Promotions()
                            },
                            FeaturesConfig(
                                features = features,
                                orientation =
                                    when (customerInfo.featureOrientation.ordinal) {
                                        0 -> Orientation.HORIZONTAL
                                        1 -> Orientation.VERTICAL
                                        else -> throw NoWhenBranchMatchedException()
                                    },
                            ),
                            null,
                            null,
                            null,
                            true,
                        )
                    }?.let { subscriptionConfig ->
                        Pair(subscriptionConfig, customerInfo.offeringIdentifier)
                    }
                } ?: Pair(baseType, null)
            }

        // Second step: wraps the chosen type. highlighted uses the same ModernDarkTheme check as
        // createPlacementConfig, and the badge is set only when an offering identifier came back.
        val placementConfig =
            PlacementConfig(
                placement = placement,
                type = pair.first,
            ).apply {
                this.titleResId = 2131952349
                this.buttonResId = 2131952455
                this.descriptionResId = 2131952346
                highlighted = Theme.resolve(ScannerSettings.instance.getTheme2()) is ModernDarkTheme
                pair.second?.let { this.badge = it }
            }

        // Copies the placement fields by position. trackingName and enabled are whatever
        // PlacementConfig holds, since this method never sets them.
        return SubscriptionConfig(
            placementConfig.type,
            placementConfig.titleResId,
            placementConfig.placement,
            null,
            placementConfig.trackingName,
            placementConfig.buttonResId,
            placementConfig.descriptionResId,
            placementConfig.highlighted,
            null,
            null,
            placementConfig.badge,
            placementConfig.enabled,
        )
    }

    /**
     * Same lookup as getPaywallConfig but under PaywallStyleLocal.key, and the same two casts can
     * throw ClassCastException.
     */
    @JvmStatic
    fun getPaywallStyle(context: ElementContext): PaywallStyle {
        val key = PaywallStyleLocal.key

        return (context as ElementContextImpl).read(key) as PaywallStyle
    }

    @JvmStatic
    @Throws(InitializationException::class)
    fun hasRequiredCameraCapability(
        cameraId: String,
        cameraManager: CameraManagerWrapper,
    ): Boolean {
        // Robolectric has no camera features, so every camera counts as compatible there.
        if (Build.FINGERPRINT == "robolectric") {
            return true
        }

        try {
            val characteristics = cameraManager.getCharacteristics(cameraId)
            val availableCapabilities =
                characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
                    ?: return false
            // Linear scan: the first match returns right away, and an array without it falls
            // through to false below.
            for (capability in availableCapabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                    return true
                }
            }
        } catch (e: CameraAccessExceptionCompat) {
            throw InitializationException(CameraExceptionHelper.createFrom(e))
        }
        return false
    }

    /**
     * Collects every registered flag with the given name, and an unknown name throws
     * RuntimeException instead of returning false. Several flags may share a name; true comes back
     * if any of them is supported natively or by its provider.
     */
    @JvmStatic
    fun isAnyFeatureEnabled(featureName: String): Boolean {
        // Reading the registry makes sure all features are registered before the lookup.
        val firstFeature = FeatureRegistry.defaultFeature
        // Iterates a read-only view of the registered set, so the loop cannot modify it through
        // this reference.
        val features = Collections.unmodifiableSet(FeatureFlag.registered)
        val filteredFeatures = mutableSetOf<FeatureEntry>()

        for (feature in features) {
            // Every entry is cast to FeatureFlag, so an entry of another type would throw
            // ClassCastException.
            val flag = feature as FeatureFlag
            val isSame: Boolean = flag.name == featureName
            if (!isSame) continue
            filteredFeatures.add(feature)
        }

        if (filteredFeatures.isEmpty()) {
            throw RuntimeException("Unknown feature $featureName")
        } else {
            for (item in filteredFeatures) {
                val flag = item as FeatureFlag
                if (flag.isSupportedNatively() || flag.isSupportedByProvider()) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Gradient and image brushes always return true, and a solid brush returns true only when its
     * alpha byte is 0. Example: color 0x80FF0000 is negative as an Int, shr 24 sign-extends it,
     * and the 0xff mask leaves 0x80, so the result is false. Other Brush subtypes return false.
     */
    @JvmStatic
    fun Brush.isNoFill(): Boolean =
        when (this) {
            is GradientBrush -> true
            is ImageBrush -> true
            is SolidBrush -> (this.color shr 24 and 0xff) == 0
            else -> false
        }

    /**
     * Infix and binds tighter than ==, so this checks (source and i) == i, meaning every bit of i
     * must be set in the source. Example: source 0x1002 with i 0x1002 gives true, while i 0x0008
     * gives false. An i of 0 always yields true.
     */
    @JvmStatic
    fun isFromSource(
        event: MotionEvent,
        i: Int,
    ): Boolean = event.source and i == i

    @JvmStatic
    fun setContentChangeTypesCompat(
        i: Int,
        event: AccessibilityEvent,
    ) {
        event.contentChangeTypes = i
    }

    /**
     * Checks run in order: non-positive values fail first, then a min greater than max, each with
     * IllegalArgumentException. Example: (0, 3) fails the first check, (4, 2) fails the second,
     * and (2, 2) passes.
     */
    @JvmStatic
    fun checkLineLimits(
        minLines: Int,
        maxLines: Int,
    ) {
        require(minLines > 0 && maxLines > 0) {
            "both minLines $minLines and maxLines $maxLines must be greater than zero"
        }

        require(minLines <= maxLines) {
            "minLines $minLines must be less than or equal to maxLines $maxLines"
        }
    }

    /**
     * Checks that a bundle of owned items reports success and carries the item, purchase and
     * signature lists. Problems are logged with the name of the calling method.
     */
    @JvmStatic
    fun parsePurchasesBundle(
        bundle: Bundle?,
        methodName: String,
    ): BundleCheckResult {
        // Shared outcome for the failure paths that have no bundle result to report. Each failure
        // path pairs an outcome with its own numeric code, and success uses 1.
        val errorResult = BillingOutcomes.error

        if (bundle == null) {
            zze.zzl("BillingClient", "$methodName got null owned items list")
            return BundleCheckResult(errorResult, 54)
        }

        // The response code and debug message are read before any list is checked.
        val responseCode = zze.zzb(bundle, "BillingClient")
        val debugMessage = zze.zzh(bundle, "BillingClient")

        val billingResult =
            BillingOutcome
                .newBuilder()
                .also {
                    it.responseCode = responseCode
                    it.debugMessage = debugMessage
                }.build()

        // Only this failure returns the bundle's own code and message; the later failures use the
        // shared error outcome.
        if (responseCode != 0) {
            zze.zzl("BillingClient", "$methodName failed. Response code: $responseCode")
            return BundleCheckResult(billingResult, 23)
        }

        // All three keys must be present before any list is read. A key that is present but holds
        // null is caught by the separate checks below.
        if (!(
                bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") &&
                    bundle.containsKey("INAPP_PURCHASE_DATA_LIST") &&
                    bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")
            )
        ) {
            zze.zzl(
                "BillingClient",
                "Bundle returned from $methodName doesn't contain required fields.",
            )
            return BundleCheckResult(errorResult, 55)
        }

        val skuList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
        if (skuList == null) {
            zze.zzl(
                "BillingClient",
                "Bundle returned from $methodName contains null SKUs list.",
            )
            return BundleCheckResult(errorResult, 56)
        }

        val purchaseList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
        if (purchaseList == null) {
            zze.zzl(
                "BillingClient",
                "Bundle returned from $methodName contains null purchases list.",
            )
            return BundleCheckResult(errorResult, 57)
        }

        // The signatures list is only checked for null and not kept; success returns none of the
        // lists.
        if (bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") == null) {
            zze.zzl(
                "BillingClient",
                "Bundle returned from $methodName contains null signatures list.",
            )
            return BundleCheckResult(errorResult, 58)
        }

        // Reached only when the response code is 0 and all three lists are non-null.
        return BundleCheckResult(BillingOutcomes.ok, 1)
    }
}
