/*
 * Builds the follow-up offer dialog view from a bundle holding the offer, its product offering,
 * the subscription config and a show time. It inflates a layout under the offer's theme. Image,
 * title, highlighted description and price line are filled according to whether the offer is a
 * Discount or an ExtendedTrial. The primary button gets FollowUpOfferClickListener and the
 * secondary ResultActionListener, and FollowUpOfferCallbacks is registered with the purchase
 * manager so a completed purchase closes the dialog.
 */
package app.offer.followup

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import app.billing.offers.Discount
import app.billing.offers.DiscountOffer
import app.billing.offers.ExtendedTrial
import app.billing.offers.SubscriptionConfig
import interactiondialog.InteractionDialogConfig as DialogConfig
import app.dialog.DialogViewCreator as DialogViewFactory
import app.font.Size2
import app.format.GeoFormatter
import app.history.ResultActionListener
import interaction.DialogController as DialogHost
import app.paywall.PriceFormatter
import app.purchase2.PurchaseManagerCompanion
import app.util.resolveColor
import app.scanner3.resolveTypeface
import app.subscription.ProductOffering
import app.text2.ViewUtils2
import app.text3.TypefaceSpan
import billing.subscription.period
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import java.text.NumberFormat
import java.util.Locale

class FollowUpOfferViewFactory : DialogViewFactory {

    override fun createView(
        config: DialogConfig,
        context: InteractionDialog,
        dialogInterface: DialogHost
    ): View {
        // All four bundle entries are required; any missing one throws IllegalStateException, so
        // callers must put offer, product, subscription_config and subscription_show_time.
        val bundle = config.bundle
        val offer = BundleCompat.getParcelable(bundle, "offer", DiscountOffer::class.java)
            ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: offer.")
        val product = BundleCompat.getParcelable(bundle, "product", ProductOffering::class.java)
            ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: product.")
        val subscriptionConfig =
            BundleCompat.getParcelable(bundle, "subscription_config", SubscriptionConfig::class.java)
                ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: subscription_config.")
        // getLong returns 0 for an absent key, so presence is checked first to tell a missing time
        // from a real zero.
        if (!bundle.containsKey("subscription_show_time")) {
            throw IllegalStateException("Bundle does not contain a long value with the key: subscription_show_time.")
        }
        val startTime = bundle.getLong("subscription_show_time")

        val theme = offer.themeResId()
        // Every lookup below goes through themedContext, so strings, drawables, colors and
        // typefaces follow the offer's theme.
        val themedContext = ContextThemeWrapper(context, theme)

        val layoutInflater = LayoutInflater.from(themedContext)
        // Inflated with no parent, so the root's XML layout params are not applied at this point.
        val view = layoutInflater.inflate(R.layout.activity_main_subscription_discount, null)

        val imageView = view.findViewById<ImageView>(R.id.imageView)!!

        val image = androidx.core.content.ContextCompat.getDrawable(themedContext, offer.imageResId())
        imageView.setImageDrawable(image)
        // Discount offers hide the days container; only ExtendedTrial keeps it visible.
        if (offer is Discount) {
            val daysViewHolder = view.findViewById<View>(R.id.view_container)!!
            daysViewHolder.visibility = View.GONE
        }

        val titleText = view.findViewById<TextView>(R.id.title)!!
        // Discount titles take the discount as a format argument; trial titles take none.
        val title = when (offer) {
            is Discount -> {
                themedContext.resources.getString(offer.title, offer.discount)
            }

            is ExtendedTrial -> {
                themedContext.resources.getString(offer.title)
            }
        }
        titleText.text = title

        val descriptionText = view.findViewById<TextView>(R.id.description)!!
        val trial = product.trial
        // Each branch yields the description text plus the start and end of the part to highlight.
        val (description, highlightStart, highlightEnd) =
            when (offer) {
                is Discount -> {
                    val description =
                        themedContext.resources.getString(offer.description, offer.discount)
                    // The highlight starts at the first occurrence of the locale-formatted
                    // discount and runs to the end. For example, "Get 30% off now" with discount
                    // 30 highlights "30% off now" (start 4, end 15).
                    val discount = NumberFormat.getInstance().format(offer.discount)
                    val start = description.indexOf(discount, 0, false)
                    val end = description.length

                    Triple(description, start, end)
                }

                is ExtendedTrial -> {
                    // product.trial is both the plural quantity and the format argument. If the
                    // plural reads "%d days", trial 7 gives "7 days".
                    val formattedDays =
                        themedContext.resources.getQuantityString(
                            R.plurals.subscriptions_trial_features_3_headline,
                            trial,
                            trial
                        )
                    // The description resource is filled with String.format, so it needs a
                    // placeholder for the day text. The highlight covers exactly that text: start
                    // 5 with "7 days" gives end 11.
                    val description = themedContext.resources.getString(offer.description).format(formattedDays)
                    val start = description.indexOf(formattedDays, 0, false)
                    val end = description.indexOf(formattedDays, 0, false) + formattedDays.length

                    Triple(description, start, end)
                }
            }

        // Theme attributes for the highlight color and typeface
        val descriptionTextStyled = SpannableString(description)
        // Color and typeface spans share one range, so the highlighted part differs in both.
        descriptionTextStyled.setSpan(
            ForegroundColorSpan(
                themedContext.resolveColor(2130969800)
            ), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val robotoRegular = themedContext.resolveTypeface(2130969802)
        val font = ViewUtils2.applyTypefaceWeight(themedContext, robotoRegular, Size2.Large)
        descriptionTextStyled.setSpan(
            TypefaceSpan(font),
            highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        descriptionText.text = descriptionTextStyled

        val originalPriceTextView = view.findViewById<TextView>(R.id.origin_price)!!

        // A Discount shows PriceFormatter's original price struck through before the current
        // price. An ExtendedTrial shows the current price, styled only when a trial exists.
        val priceString: CharSequence =
            when (offer) {
                is Discount -> {
                    // A null original price becomes an empty string, so the joined text starts
                    // with a space.
                    val originalPrice =
                        PriceFormatter.originalPrice(
                            offer.discount,
                            product.price,
                            product.priceMicros
                        ) ?: ""
                    // The prices are joined as, for example, "19.99 9.99" before formatting. Spans
                    // are then found by searching the formatted result, since the formatter
                    // decides where the prices land.
                    val originalPriceCombinedString =
                        GeoFormatter.formatPrice(
                            themedContext,
                            offer.product.period(),
                            "$originalPrice ${product.price}",
                            null,
                            false,
                            trial,
                            false
                        )
                    val originalPriceTextStyled = SpannableString(originalPriceCombinedString)

                    // The current price reuses the color and typeface ids from the description
                    // highlight, so both texts match.
                    val priceStartIndex =
                        originalPriceCombinedString.indexOf(product.price, 0, false)
                    val priceEndIndex =
                        originalPriceCombinedString.indexOf(
                            product.price,
                            0,
                            false
                        ) + product.price.length

                    originalPriceTextStyled.setSpan(
                        ForegroundColorSpan(themedContext.resolveColor(2130969800)),
                        priceStartIndex, priceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val robotoMedium = themedContext.resolveTypeface(2130969802)
                    val typeface =
                        ViewUtils2.applyTypefaceWeight(themedContext, robotoMedium, Size2.Large)
                    originalPriceTextStyled.setSpan(
                        TypefaceSpan(typeface),
                        priceStartIndex, priceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // indexOf of an empty string is 0, so an empty original price yields the range
                    // 0 to 0 and nothing visible is struck.
                    val discountStartIndex =
                        originalPriceCombinedString.indexOf(originalPrice, 0, false)
                    val discountEndIndex =
                        originalPriceCombinedString.indexOf(originalPrice, 0, false) + originalPrice.length

                    // Skipping the span on -1 keeps setSpan from getting a negative start when the
                    // original price is not in the formatted text.
                    if (discountStartIndex != -1) {
                        originalPriceTextStyled.setSpan(
                            StrikethroughSpan(), discountStartIndex, discountEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    originalPriceTextStyled
                }

                is ExtendedTrial -> {
                    val originalPriceCombinedString =
                        GeoFormatter.formatPrice(
                            themedContext,
                            offer.product.period(),
                            product.price,
                            null,
                            false,
                            trial,
                            false
                        )

                    // With a trial, the text from index 0 up to the first list separator is
                    // styled. If the formatted text were "9.99/month, 7 days free" in English,
                    // "9.99/month" would be highlighted.
                    if (trial > 0) {
                        val originalPriceTextStyled = SpannableString(originalPriceCombinedString)
                        val defaultLocale = themedContext.resources.configuration.locales[0]
                        // The separator follows the language of the first configured locale: ja,
                        // zh and fa each use their own character, and all other languages use an
                        // ASCII comma.
                        val defaultLocaleSplit = when (defaultLocale.language.lowercase(Locale.ROOT)) {
                            "ja" -> '\u3001'
                            "zh" -> '\uFF0C'
                            "fa" -> '\u060C'
                            else -> ','
                        }

                        val priceStartIndex = 0
                        val priceEndIndex = originalPriceCombinedString.indexOf(defaultLocaleSplit, 0, false)
                        originalPriceTextStyled.setSpan(
                            ForegroundColorSpan(themedContext.resolveColor(2130969800)),
                            priceStartIndex, priceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val robotoMedium = themedContext.resolveTypeface(2130969802)
                        val typeface =
                            ViewUtils2.applyTypefaceWeight(themedContext, robotoMedium, Size2.Large)
                        originalPriceTextStyled.setSpan(
                            TypefaceSpan(typeface),
                            priceStartIndex, priceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        originalPriceTextStyled
                    } else {
                        originalPriceCombinedString
                    }
                }
            }
        originalPriceTextView.text = priceString

        val primaryButton = view.findViewById<RedistButton>(R.id.btnPrimary)!!
        primaryButton.text = themedContext.resources.getString(offer.primaryButtonText())
        // The listener gets both the host and the InteractionDialog: it casts the host for
        // feedback and launches the purchase on the dialog.
        primaryButton.setOnClickListener(
            FollowUpOfferClickListener(
                dialogInterface,
                context,
                offer,
                startTime,
                subscriptionConfig
            )
        )

        val secondaryButton = view.findViewById<RedistButton>(R.id.btnSecondary)!!
        secondaryButton.text = themedContext.resources.getString(offer.secondaryButtonText())
        // The secondary button shares the same host, config and offer with ResultActionListener.
        secondaryButton.setOnClickListener(
            ResultActionListener(
                dialogInterface,
                subscriptionConfig,
                offer,
                1
            )
        )

        val purchaseManager = PurchaseManagerCompanion.getInstance()
        // Observing purchase status lets a completed purchase of this offer close the dialog
        // through FollowUpOfferCallbacks, whichever path started it.
        purchaseManager.observeStatus(context, FollowUpOfferCallbacks(offer, dialogInterface))

        return view
    }

    companion object
}
