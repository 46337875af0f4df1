/*
 * Builds the scrollable discount page of a subscription carousel. createView inflates a scrollable
 * root and picks a header by discount block type: a text header for BaseDiscount, or an image
 * header with a coloured expiry strip for AdvancedDiscount. It then adds a features list and a
 * discount label, in an order set by the config. The features list is kept so later updateFeatures
 * calls can fill it, and page selections go to a PaddingUpdater built in createView. Each header's
 * expiry text is written at once, then an ExpireTextUpdater is posted one second later on the
 * view's handler.
 */
package app.subscription.ui3

import app.billing.offers.AdvancedDiscount
import app.billing.offers.BaseDiscount
import app.billing.offers.Discount2
import app.billing.offers.DiscountBlockConfig
import app.billing.offers.SubscriptionConfig
import app.carousel.ScrollPositionListener
import app.carousel.SubscriptionViewHost
import app.config2.isTablet
import app.font.Size2
import app.scanner3.ColorResolver
import app.scroll.ScrollObserver
import app.subscription.events.PaddingUpdater
import app.subscription.features.addDiscountLabel
import app.subscription.features.createFeaturesList
import app.subscription.features.populateFeatures
import app.text.formatTitles
import app.typeface.applyTypefaceWeight
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAdvancedDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeBaseDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Suppress("CyclomaticComplexMethod", "ComplexCondition")
class DiscountSubscriptionView : PositionListener, SubscriptionViewHost, ScrollPositionListener {
    internal val titleScrollPositionProperty = OwnerIntCallbackDelegate(-1, this)
    var titleScrollPosition by titleScrollPositionProperty

    internal val titleReadyCallbackProperty = OwnerFunctionDelegate(null, this)
    /**
     * The setter is renamed on the JVM because its default name, setOnTitleScrollPositionReady,
     * would clash with the overriding method of the same name and signature below.
     */
    @set:JvmName("assignOnTitleScrollPositionReady") var onTitleScrollPositionReady by titleReadyCallbackProperty

    internal val appBarScrollPositionProperty = OwnerIntCallbackDelegateTwo(-1, this)
    var appBarScrollPosition by appBarScrollPositionProperty

    internal val appBarReadyCallbackProperty = OwnerFunctionCallbackDelegate(null, this)
    /**
     * Renamed for the same clash with setOnAppBarScrollPositionReady.
     */
    @set:JvmName("assignOnAppBarScrollPositionReady") var onAppBarScrollPositionReady by appBarReadyCallbackProperty

    var scrollPosition: Int = 0
    /**
     * Set only by createView; until then onPageSelected does nothing.
     */
    private var scrollListener: PaddingUpdater? = null
    /**
     * Must be set before createView, which hands it to the inflated root; if it was never set,
     * null is handed on.
     */
    private var scrollObserver: ScrollObserver? = null
    /**
     * Holds the list returned by createFeaturesList; it stays null until createView runs.
     */
    private var featuresContainer: LinearLayout? = null

    override fun setScrollObserver(scrollObserver: ScrollObserver) {
        this.scrollObserver = scrollObserver
    }

    override fun onPageSelected(position: Int) {
        scrollListener?.invoke(position)
    }

    override fun createView(context: Context, layout: FrameLayout?, config: SubscriptionConfig): View {
        // Throws ClassCastException unless the config's type is a Discount2.
        val discount = config.type as Discount2
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching to the layout; the root is returned and the caller places it.
        val binding = IncludeContentScrollableDiscountBinding.bind(inflater.inflate(R.layout.GC_IncludeContentScrollableDiscount, layout, false))
        binding.root.setScrollObserver(scrollObserver)

        val discountConfig = discount.discountBlockConfig
        binding.root.apply {
            if (discountConfig is BaseDiscount) {
                discountConfig.backgroundImageResId?.let { setBackgroundImageResId(it) }
            }
        }

        scrollListener = PaddingUpdater(this, binding, config, context)

        // Vertical holder for the header, features list and label, attached to the content
        // container only after all of them are added.
        val container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        // Any other block type adds no header, but the features list and label below are still
        // added.
        when (discountConfig) {
            is BaseDiscount -> {
                val headerView = LayoutInflater.from(container.context).inflate(R.layout.GC_IncludeBaseDiscount, container, false)
                container.addView(headerView)
                val headerBinding = IncludeBaseDiscountBinding.bind(headerView)

                headerBinding.title.apply {
                    typeface = applyTypefaceWeight(
                            container.context,
                            ColorResolver.resolveTypeface(container.context, R.attr.Title2),
                            Size2.ExtraLarge
                    )
                }

                // The title is the BNB_ string formatted with the discount value.
                headerBinding.title.text = container.context.getString(
                        R.string.BNB_,
                        discountConfig.discount
                )

                updateExpireText(
                        config = discountConfig,
                        expireView = headerBinding.discountExpireText
                )
            }

            is AdvancedDiscount -> {
                val headerView = LayoutInflater.from(container.context).inflate(R.layout.GC_IncludeAdvancedDiscount, container, false)
                container.addView(headerView)
                val headerBinding = IncludeAdvancedDiscountBinding.bind(headerView)

                // A null, empty or whitespace-only campaign text falls back to the same formatted
                // discount title the BaseDiscount header uses.
                headerBinding.title.text = discountConfig.campaignText.takeIf { !it.isNullOrBlank() } ?: container.context.getString(
                        R.string.BNB_,
                        discountConfig.discount
                )

                val isTablet = container.context.isTablet()
                val image = headerBinding.image
                if (!isTablet) {
                    image.apply {
                        cropToPadding = true
                        setPadding(-1, 0, -1, 0)
                    }
                }

                image.setImageResource(discountConfig.campaignImageResId)
                image.alpha = discountConfig.campaignImageAlpha

                // On phones only, an ExpireIconLayoutListener is registered on the title's global
                // layout and given this view and the header binding.
                if (!container.context.isTablet()) {
                    headerBinding.title.viewTreeObserver.addOnGlobalLayoutListener(
                            ExpireIconLayoutListener(
                                    headerBinding.title,
                                    this,
                                    headerBinding
                            )
                    )
                }

                headerBinding.containerExpire.setBackgroundColor(discountConfig.expiryBackgroundColor)
                // The icon gets the expiry text colour both as a SRC_IN colour filter and as an
                // image tint, matching the countdown text set next.
                headerBinding.iconExpire.setColorFilter(discountConfig.expiryTextColor, PorterDuff.Mode.SRC_IN)
                headerBinding.iconExpire.imageTintList = ColorStateList.valueOf(discountConfig.expiryTextColor)
                headerBinding.discountExpireText.setTextColor(discountConfig.expiryTextColor)

                // Tablets and any landscape screen get rounded corners; phones in portrait keep
                // square ones and the flat background set above.
                if (container.context.isTablet() || container.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 16 dp converted with the system display density, for example 32 px at
                    // density 2.0.
                    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
                    val shapeAppearance = ShapeAppearanceModel.Builder()
                            .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                            .setTopRightCorner(CornerFamily.ROUNDED, radius)
                            .build()
                    image.shapeAppearanceModel = shapeAppearance

                    // RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left, so only the strip's bottom corners are rounded, while the
                    // image gets rounded top corners.
                    val radii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                    val shape = RoundRectShape(radii, null, null)
                    val shapeDrawable = ShapeDrawable(shape).apply {
                        paint.color = discountConfig.expiryBackgroundColor
                    }

                    // Replaces the flat background colour set earlier, keeping the same expiry
                    // colour.
                    headerBinding.containerExpire.background = shapeDrawable

                    // In landscape, on tablets as well, image and expiry strip are both fixed at
                    // 360 dp so their widths match.
                    if (container.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        image.layoutParams = image.layoutParams.apply {
                            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt()
                        }
                        headerBinding.containerExpire.layoutParams = headerBinding.containerExpire.layoutParams.apply {
                            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt()
                        }
                    }
                }

                updateExpireText(
                        config = discountConfig,
                        expireView = headerBinding.discountExpireText
                )
            }
        }

        // The flag only swaps the order: label before the features list when true, after it
        // otherwise; the features list is stored either way.
        if (discount.showUserReviewsAtTop) {
            container.addDiscountLabel(discount)
            featuresContainer = container.createFeaturesList(discount.featuresConfig.title.formatTitles())
        } else {
            featuresContainer = container.createFeaturesList(discount.featuresConfig.title.formatTitles())
            container.addDiscountLabel(discount)
        }

        binding.contentContainer.addView(container)
        return binding.root
    }

    override fun updateFeatures(features: List<FeatureList>) {
        // Does nothing until createView has stored a features list.
        featuresContainer?.populateFeatures(features)
    }

    override fun setOnTitleScrollPositionReady(listener: ((Int) -> Unit)?) {
        onTitleScrollPositionReady = listener
    }

    override fun setOnAppBarScrollPositionReady(listener: ((Int) -> Unit)?) {
        onAppBarScrollPositionReady = listener
    }

    /**
     * Writes the time left until config.endDate, then schedules an ExpireTextUpdater one second
     * later. For 90,061,000 ms left, days = 1, hours = 25 % 24 = 1, minutes = 1501 % 60 = 1,
     * seconds = 90061 % 60 = 1, and the plural form is chosen by the day count 1. An end date now
     * or already past shows 0, 0, 0; under a full day the plain hours-minutes-seconds string is
     * used.
     */
    internal fun updateExpireText(config: DiscountBlockConfig, expireView: TextView) {
        val remainingTimeInFuture = config.endDate.time - System.currentTimeMillis()
        val text = if (remainingTimeInFuture <= 0) {
            expireView.context.getString(R.string.hours_minutes_seconds_placeholder, 0, 0, 0)
        } else {
            val remaining = remainingTimeInFuture.milliseconds
            val days = remaining.inWholeDays
            val hours = (remaining.inWholeHours % 24).toInt()
            val minutes = (remaining.inWholeMinutes % 60).toInt()
            val seconds = (remaining.inWholeSeconds % 60).toInt()
            if (days > 0) {
                expireView.resources.getQuantityString(
                        R.plurals.days_hours_minutes_seconds_format,
                        days.toInt(),
                        days,
                        hours,
                        minutes,
                        seconds
                )
            } else {
                expireView.context.getString(
                        R.string.hours_minutes_seconds_placeholder,
                        hours,
                        minutes,
                        seconds
                )
            }
        }
        expireView.text = text

        // A detached view has no handler, so for one the first update is posted only once it
        // attaches; an attached view posts it right away.
        if (expireView.isAttachedToWindow) {
            @Suppress("MagicNumber") expireView.handler.postDelayed(
                    ExpireTextUpdater(expireView, this, config, expireView),
                    1.seconds.inWholeMilliseconds
            )
        } else {
            // Schedules the next update once the view is attached
            expireView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first means each wait for attachment schedules a
                    // single update.
                    v.removeOnAttachStateChangeListener(this)
                    v.handler.postDelayed(
                            ExpireTextUpdater(expireView, this@DiscountSubscriptionView, config, expireView),
                            1.seconds.inWholeMilliseconds
                    )
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    companion object {
        /** The delegated properties, in the order the delegates read them. */
        internal val properties: Array<kotlin.reflect.KProperty<*>> = arrayOf(
            DiscountSubscriptionView::titleScrollPosition,
            DiscountSubscriptionView::onTitleScrollPositionReady,
            DiscountSubscriptionView::appBarScrollPosition,
            DiscountSubscriptionView::onAppBarScrollPositionReady,
        )
    }
}
