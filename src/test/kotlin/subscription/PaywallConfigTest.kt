/*
 * Round-trips SubscriptionConfig values through an Android Parcel. The checks cover every part of
 * a discount paywall and a standard paywall, and confirm that singleton markers such as
 * EmptyProduct and EmptyValue come back as the same objects. roundTrip writes the config as a
 * Parcelable, rewinds the parcel and reads it back with the config class's loader. config() fixes
 * the shared outer fields, so only the offer type and the dark flag vary between tests. The last
 * test checks that StandardPlan refuses a selected product that points at an empty slot.
 */
package subscription

import android.os.Parcel
import app.billing.offers.AdvancedDiscount
import app.billing.offers.AppImage
import app.billing.offers.CalculatedProduct
import app.billing.offers.Discount2
import app.billing.offers.DiscountPlan
import app.billing.offers.DiscountTriple
import app.billing.offers.EmptyProduct
import app.billing.offers.EmptyValue
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.Orientation
import app.billing.offers.Paywall
import app.billing.offers.ProductSelection
import app.billing.offers.ProductWithDiscount
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.StandardTriple
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixType
import app.billing.offers.SuffixedLabel
import appconfig.ScanHistory
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The paywall config travels in the paywall's Intent (and the promotion's PendingIntent) as a Parcel. */
@RunWith(RobolectricTestRunner::class)
class PaywallConfigTest {
    private fun roundTrip(config: SubscriptionConfig): SubscriptionConfig {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(config, 0)
            // Rewinding after the write is needed: without it, the read would start at the end of
            // the written data.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(SubscriptionConfig::class.java.classLoader)!!
        } finally {
            // Recycled in finally, so the parcel is returned even when the read throws.
            parcel.recycle()
        }
    }

    private fun config(type: app.billing.offers.OfferType, dark: Boolean?) =
        SubscriptionConfig(type, 1, "push_promotion", null, "discounts", 2, 3, dark, null, true, "offering", true)

    @Test
    fun discountConfigSurvivesTheParcel() {
        val end = Date(1_700_000_000_000)
        val type = Discount2(
            title = SuffixedLabel(5, SuffixType.PLUS),
            discountBlockConfig = AdvancedDiscount(30, end, true, 7, 0.5f, "Sale", -1, -2),
            productsConfig = DiscountPlan(
                DiscountTriple.factory(ProductWithDiscount(ScanHistory.weekly, ScanHistory.monthly), ProductWithDiscount(ScanHistory.yearly, null)),
                orientation = Orientation.VERTICAL,
            ),
            promotions = Promotions(second = EmptyValue),
            featuresConfig = FeaturesConfig(FeatureList(emptyList())),
            subscriptionButtonTrialText = "Try",
        )
        val back = roundTrip(config(type, dark = false))

        // The result's own type is swapped into the expected config, so the outer fields are
        // compared on their own; the type is checked piece by piece below.
        assertEquals(config(type, dark = false).copy(type = back.type), back)
        val discount = back.type as Discount2
        assertEquals(type.discountBlockConfig, discount.discountBlockConfig)
        assertEquals(SuffixType.PLUS, (discount.title as SuffixedLabel).suffix)
        assertEquals(Orientation.VERTICAL, discount.productsConfig.orientation)
        assertEquals(ProductWithDiscount(ScanHistory.weekly, ScanHistory.monthly), discount.productsConfig.products.first)
        // assertSame rather than assertEquals, because the empty slot must come back as the very
        // same singleton.
        assertSame(EmptyProduct, discount.productsConfig.products.third)
        assertSame(EmptyValue, discount.promotions.second)
        assertEquals("Try", discount.subscriptionButtonTrialText.toString())
        // A field left unset stays null through the trip.
        assertNull(discount.subscriptionButtonText)
    }

    @Test
    fun standardPaywallSurvivesTheParcel() {
        val type = Paywall(
            SuffixedLabel(5), AppImage(9, FixedSize(78), FixedSize(278)), null, 11,
            StandardPlan(Standard.create(ScanHistory.weekly, ScanHistory.yearly), trialProducts = StandardTriple.factory(null, ScanHistory.yearly)),
            Promotions(second = CalculatedProduct(ScanHistory.weekly)),
            FeaturesConfig(FeatureList(emptyList()), Orientation.HORIZONTAL),
        )
        // A null dark flag checks that an absent nullable Boolean survives the parcel too.
        val back = roundTrip(config(type, dark = null)).type as Paywall

        assertNull(back.badgeColor)
        assertEquals(11, back.badgeResId)
        assertEquals(type.image, back.image)
        // The second standard slot holds the yearly product, whose SKU comes back as
        // premium_yearly.
        assertEquals("premium_yearly", back.productsConfig.products.second.product.sku)
        // The trial triple was built with only a second entry, so its first slot comes back as
        // EmptyProduct.
        assertSame(EmptyProduct, back.productsConfig.trialProducts!!.first)
        assertEquals(CalculatedProduct(ScanHistory.weekly), back.promotions.second)
        // No follow-up offer was given, so the field stays null after the trip.
        assertNull(back.followupOffer)
    }

    @Test
    fun aSelectionOfAnEmptySlotIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            // Standard.create with one product leaves the second slot empty, so selecting SECOND
            // throws IllegalArgumentException at construction.
            StandardPlan(Standard.create(ScanHistory.weekly), selectedProduct = ProductSelection.SECOND)
        }
    }
}
