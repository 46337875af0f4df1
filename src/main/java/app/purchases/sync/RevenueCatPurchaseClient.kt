/*
 * Wraps the RevenueCat SDK behind the PurchasesClient interface and keeps a parcel-encoded
 * snapshot of entitlements, offering configs and product details so answers are available before
 * the network responds. Construction reads that snapshot from the app cache directory and
 * registers debug entries. initialize then configures the shared Purchases instance, links the
 * Firebase app instance id, and hooks network and process-start events. Query methods prefer live
 * offerings and store products and fall back to the snapshot or to the locally defined products
 * while those are empty. Paywall results reach handleCustomerInfo, which updates and saves the
 * snapshot and hands newly active products to the listener, so initialize must run before any
 * purchase or restore path.
 */
package app.purchases.sync

import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import debug.DebugSettings
import app.lifecycle.observeEvents
import app.logging.Logging
import app.main.AdsState
import intents.IntentMatcher
import app.main.BaseApplication
import app.network.NetworkCallbackImpl
import app.purchases.client.PurchaseClientListener
import app.purchase2.ActivityResultListener
import app.purchase2.InAppProducts
import app.purchase2.SubscriptionStatusStore
import app.purchases.client.CustomerInfoCache
import app.purchases.client.DiscountConfig
import app.purchases.client.NoOpPurchasesClient
import app.purchases.client.OfferingInfo
import app.purchases.client.OfferingsCache
import app.purchases.client.PurchasesClient
import billing.cache.CacheSnapshot
import billing.cache.EntitlementInfo2
import billing.cache.StoreProductMapper
import billing.subscription.BaseProduct
import billing.subscription.BillingError
import billing.subscription.ProductDetails
import billing.subscription.Product
import billing.subscription.PurchaseFilter
import platform.android.SharedPreferencesStore
import logging.LogLevel
import logging.LoggerFactory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.getSystemService
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult

import java.io.File

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * usesOfferings selects between offering mode (store products, offerings, entitlements) and plain
 * SKU mode (products plus storage); several members return fixed results in the mode they do not
 * serve, e.g. purchaseStatus is always 1 in offering mode and isEntitlementActive always false
 * otherwise.
 */
open class RevenueCatPurchaseClient(
    val products: InAppProducts,
    val context: Context,
    val apiKey: String,
    val storage: PurchaseFilter,
    val usesOfferings: Boolean = false,
) : ActivityResultListener, PurchasesClient {
    /**
     * Stays null until loaded; while null, the three offering config getters may answer from the
     * snapshot, and isReady in offering mode stays false.
     */
    var offerings: Offerings? = null
    var productMap: Map<String, Transaction> = HashMap()
    /**
     * Non-null only while a load started by launchObserver is running; the completion handler
     * clears it so a later call can start a new load.
     */
    var refreshJob: Job? = null
    /**
     * While empty, getProducts falls back to products.allProducts, buildProductDetails returns
     * null and purchase2 cannot match any SKU.
     */
    var storeProducts: List<StoreProduct> = emptyList()
    /**
     * isEntitlementActive reads this map only once offerings is non-null; before that it reads
     * cache.entitlements instead.
     */
    var entitlementMap: Map<String, EntitlementInfo2> = emptyMap()
    /**
     * Only wasSubCanceled is read here, and it moves purchaseStatus off its default even when
     * nothing is purchased.
     */
    val preferences = SubscriptionStatusStore(BaseApplication.getInstance())
    /**
     * Assigned in init from the cache file and replaced in handleCustomerInfo by a copy with fresh
     * entitlements; equality with CacheSnapshot.EMPTY is how the class tells that no snapshot
     * exists.
     */
    var cache: CacheSnapshot

    /**
     * Set only by initialize; purchase2, the restore callbacks and handleCustomerInfo read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var inAppPurchaseClientListener: PurchaseClientListener

    init {
        AdsState.getInstance().intentPredicates.add(IntentMatcher(1))

        // Restore the last cached RevenueCat state, if there is one
        val cacheFile = File(BaseApplication.getInstance().cacheDir, "revenuecat_cache")
        // The file is read synchronously during construction; a missing file simply gives EMPTY.
        cache = if (!cacheFile.exists()) {
            CacheSnapshot.EMPTY
        } else {
            try {
                // Reads must follow the stored layout exactly: version int, entitlement map, three
                // optional parcelables each preceded by a presence int, then a product count and
                // that many records; reading one field out of order shifts every later read.
                val bytes = cacheFile.readBytes()
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                // Cache format version
                if (parcel.readInt() != 4) {
                    // A snapshot with any other version is discarded rather than parsed, so a
                    // layout change needs a new version number.
                    CacheSnapshot.EMPTY
                } else {
                    val entitlements = LinkedHashMap<String, EntitlementInfo2>()
                    @Suppress("DEPRECATION")
                    parcel.readMap(entitlements, EntitlementInfo2::class.java.classLoader)
                    @Suppress("DEPRECATION")
                    val purchaseConfig = if (parcel.readInt() != 0) {
                        parcel.readParcelable<OfferingsCache>(CacheSnapshot::class.java.classLoader)
                    } else {
                        null
                    }
                    @Suppress("DEPRECATION")
                    val subscribeConfig = if (parcel.readInt() != 0) {
                        parcel.readParcelable<CustomerInfoCache>(CacheSnapshot::class.java.classLoader)
                    } else {
                        null
                    }
                    @Suppress("DEPRECATION")
                    val discountConfig = if (parcel.readInt() != 0) {
                        parcel.readParcelable<DiscountConfig>(CacheSnapshot::class.java.classLoader)
                    } else {
                        null
                    }
                    val productSkus = ArrayList<ProductDetails>()
                    // Each record is sku, formatted price, micros, currency and trial days; a
                    // count of 2 reads exactly two records.
                    val productCount = parcel.readInt()
                    for (index in 0 until productCount) {
                        // A null string here throws NullPointerException, which the catch below
                        // turns into EMPTY.
                        val sku = parcel.readString()!!
                        val price = parcel.readString()!!
                        val amountMicros = parcel.readLong()
                        val currencyCode = parcel.readString()!!
                        val trialDays = parcel.readInt()
                        // null and 0L fill the two ProductDetails fields the snapshot does not
                        // store, matching what buildProductDetails produces.
                        productSkus.add(ProductDetails(sku, price, amountMicros, null, 0L, currencyCode, trialDays))
                    }
                    parcel.recycle()
                    CacheSnapshot(entitlements, purchaseConfig, subscribeConfig, discountConfig, productSkus)
                }
            } catch (e: Exception) {
                Logging.logException(e)
                CacheSnapshot.EMPTY
            }
        }

        // These four debug entries are added each time an instance is constructed; the click
        // entries receive this client.
        DebugSettings.purchasesSection.addDebugSetting(
            "Toggle debug logs for RevenueCat",
            null,
            DebugPreferenceActions(2),
        )

        DebugSettings.purchasesSection.addDebugSetting(
            "Copy RevenueCat User ID",
            null,
            DebugPreferenceClick(this, 0),
        )

        DebugSettings.purchasesSection.addDebugSetting(
            "Show RevenueCat purchases",
            null,
            DebugPreferenceClick(this, 1),
        )

        DebugSettings.purchasesSection.addDebugSetting(
            "Invalidate RevenueCat cache",
            null,
            DebugPreferenceActions(0),
        )
    }

    /**
     * Configures the process-wide Purchases singleton with context and apiKey, which every later
     * Purchases.sharedInstance call in this class depends on.
     */
    override fun initialize(listener: PurchaseClientListener) {
        inAppPurchaseClientListener = listener
        Purchases.configure(PurchasesConfiguration.Builder(context, apiKey).build())
        // Customer info updates pushed by the SDK are routed to a handler that holds this client.
        Purchases.sharedInstance.updatedCustomerInfoListener = CustomerInfoUpdater(this)
        val firebaseInstances = Firebase.analytics.appInstanceId
        // The id arrives asynchronously, and it is passed to RevenueCat only if it is non-empty
        // and the SDK is still configured; otherwise the case is logged.
        firebaseInstances
            .addOnSuccessListener { id ->
                // RevenueCat learns the Firebase app instance, so its events can be joined.
                if (id.isNullOrEmpty()) {
                    Logging.logException(IllegalStateException("FirebaseAppInstanceIdIsNull"))
                } else if (!Purchases.isConfigured) {
                    Logging.logException(IllegalStateException("RCNotConfigured"))
                } else {
                    Purchases.sharedInstance.setFirebaseAppInstanceID(id)
                }
            }
            .addOnFailureListener(DebugPreferenceActions(1))

        // Listen for network changes
        val systemService =
            BaseApplication.getInstance()
                .getSystemService<ConnectivityManager>()
        // Throws IllegalStateException when the service is missing, ending initialize after the
        // SDK has already been configured.
        checkNotNull(systemService) { "The service ConnectivityManager could not be retrieved." }

        // May throw SecurityException if "ACCESS_NETWORK_STATE" permission is not granted
        try {
            // The request is built without extra options, so it uses the builder's default
            // capabilities.
            systemService.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                NetworkCallbackImpl(this, 1),
            )
        } catch (ex: SecurityException) {
            Logging.logError("RD-1423", ex)
        }

        // The handler runs on each process onStart event for the lifetime of the process.
        ProcessLifecycleOwner.get().lifecycle.observeEvents(onStart = LifecycleHandler(this, 0))
    }

    /**
     * Returns this client only in offering mode; otherwise each read creates a new
     * NoOpPurchasesClient.
     */
    override val purchaseClient: PurchasesClient
        get() = if (usesOfferings) this else NoOpPurchasesClient()

    /**
     * In offering mode, store products the mapper cannot convert are dropped: five loaded store
     * products with one unknown give four products.
     */
    override fun getProducts(): List<Product> {
        // make sure to return products from RevenueCat if we are able to fetch them (network)
        // if not, we can provide fallback to the locally cached ones
        return if (usesOfferings) {
            if (storeProducts.isEmpty()) {
                products.allProducts // return locally cached
            } else {
                storeProducts.mapNotNull { product -> StoreProductMapper.toProductSku(product) }
            }
        } else {
            products.allProducts // return locally cached
        }
    }

    /**
     * Gates purchase2, which reports FailedToPurchase while this is false.
     */
    override val isReady: Boolean
        get() {
            return if (usesOfferings) {
                // Ready when there is a cached result and the offerings have been loaded
                cache != CacheSnapshot.EMPTY && offerings != null
            } else {
                // Ready when there are store products
                storeProducts.isNotEmpty()
            }
        }

    override val currentOfferingInfo: OfferingInfo?
        get() {
            // Null when offerings are not loaded or have no current offering.
            return offerings?.current?.let {
                OfferingInfo(
                    identifier = it.identifier,
                    paywallEnabled = it.hasPaywall(),
                    metadata = it.metadata,
                )
            }
        }

    override fun getProductDetailsCache(): List<ProductDetails> {
        // An EMPTY snapshot gives a plain empty list instead of whatever EMPTY holds.
        return if (cache != CacheSnapshot.EMPTY) {
            cache.productSkus
        } else {
            emptyList()
        }
    }

    override fun getProductDetails(product: Product): ProductDetails? {
        // Live store data wins; the snapshot is only consulted when store products are empty or
        // lack this SKU, and null is returned if neither has it.
        val sharedProductDetails = buildProductDetails(product)
        if (sharedProductDetails != null) return sharedProductDetails

        // Fall back to the cached details
        val productDetailsCache = cache.productSkus
        val productDetails = productDetailsCache.firstOrNull { it.sku == product.sku }

        if (productDetails == null) {
            Logging.logInfo("getProductSku: unable to find details (in cache) for product ${product.sku}")
        }

        return productDetails
    }

    /**
     * Builds the offering configuration from the loaded offerings, or returns the cached one
     * when no offerings are loaded and no identifier is given
     *
     * @param offeringIdentifier - identifier of offering we want to extract config for
     * @return Offering configuration if everything went according to plan
     */
    override fun getOfferingConfig(offeringIdentifier: String?): CustomerInfoCache? {
        // Return cached if we should and can return that
        if (offerings == null && offeringIdentifier == null) {
            // The snapshot is used only when both are null; an identifier with no offerings loaded
            // falls through and yields null below.
            return cache.subscribeConfig
        }

        // Acquire offering, return if failed
        val requestedOffering = offerings?.let { offerings ->
            offeringIdentifier?.let { offeringIdentifier ->
                if (offeringIdentifier.isNotEmpty()) {
                    offerings.all[offeringIdentifier] ?: offerings.current
                } else {
                    offerings.current
                }
            } ?: offerings.current
        }

        if (requestedOffering == null) {
            Logging.logInfo("Unable to find the offering $offeringIdentifier")
            return null
        }

        // Make sure we have packages in that offering
        if (requestedOffering.availablePackages.isEmpty()) {
            Logging.logInfo("No available packages for $offeringIdentifier")
            return null
        }

        val subscriptionPackages = offeringProducts(requestedOffering)

        // Each non-BaseProduct gets a fresh Any() key that equals no other, so it forms its own
        // group; groupBy keeps first-appearance order, so with packages [A monthly, A yearly, X,
        // B], where the A products share a groupKey, the groups are {A monthly, A yearly}, {X},
        // {B}.
        val groupedPackages = subscriptionPackages
            // Group by the base product; other products each get their own group
            .groupBy { if (it is BaseProduct) it.groupKey() else Any() }
            // Keep the first 3 groups
            .values
            .take(3)

        // First pass - one product per group; for larger groups the most expensive one without a trial
        val products = groupedPackages.mapNotNull { subscriptionPackageGroup ->
            if (subscriptionPackageGroup.size == 1) {
                subscriptionPackageGroup.first()
            } else {
                subscriptionPackageGroup.filterIsInstance<BaseProduct>()
                    // Filter out trial products
                    .filter { subscriptionPackage ->
                        getProductDetails(subscriptionPackage)?.let { it.trialDays == 0 } ?: false
                    }
                    .maxByOrNull { subscriptionPackage ->
                        getProductDetails(subscriptionPackage)?.priceMicros ?: 0L
                    }
            }
        }

        // Second pass - for groups with several products, the first one that has a trial
        val trialOfferings = groupedPackages.map { subscriptionPackageGroup ->
            if (subscriptionPackageGroup.size > 1) {
                subscriptionPackageGroup
                    .filterIsInstance<BaseProduct>()
                    .find { subscriptionPackage ->
                        // It doesn't matter how much savings there are, we want the first one that has trial offer
                        getProductDetails(subscriptionPackage)?.let { it.trialDays > 0 } ?: false
                    }
            } else {
                null
            }
        }

        // A list of only nulls collapses to null; otherwise the list is kept with its null
        // entries.
        val trialOffering = if (trialOfferings.all { it == null }) {
            null
        } else {
            trialOfferings
        }

        // Values included in offering
        val offeringName = requestedOffering.identifier
        val discountDetails = discountDetailsOf(requestedOffering)
        val priceChangeConfig = priceChangeDetailsOf(requestedOffering)
        val localizedContent = localizedContentOf(requestedOffering)

        return CustomerInfoCache(
            products = products,
            trialOffering = trialOffering,
            offeringIdentifier = offeringName,
            discountDetails = discountDetails,
            priceChangeDetails = priceChangeConfig,
            localizedContent = localizedContent,
        )
    }

    /**
     * Builds the remove ads offering configuration from the loaded offerings, or returns the
     * cached one when no offerings are loaded and no identifier is given
     *
     * @param offeringIdentifier - identifier of offering we want to extract config for
     * @return Offering configuration if everything went according to plan
     */
    override fun getRedistConfig(offeringIdentifier: String?): OfferingsCache? {
        // Return cached if we should and can return that
        if (offerings == null && offeringIdentifier == null) {
            // Same rule as in getOfferingConfig: the snapshot answers only when both offerings and
            // identifier are null.
            return cache.purchaseConfig
        }

        // Unlike getOfferingConfig, a null identifier selects a fixed offering identifier instead
        // of the current offering, and a lookup miss is not replaced by the current offering.
        val requestedOffering =
            offerings?.getOffering(offeringIdentifier ?: "Removeads.base")

        if (requestedOffering == null) {
            Logging.logInfo("Unable to find the offering $offeringIdentifier")
            return null
        }

        // Make sure we have packages in that offering
        if (requestedOffering.availablePackages.isEmpty()) {
            Logging.logInfo("No available packages for $offeringIdentifier")
            return null
        }

        // Only the first package is considered; any others in the offering are ignored.
        val costPerSku = requestedOffering.availablePackages.first().product
        val product = StoreProductMapper.toProductSku(costPerSku)

        // A null here means the mapper does not recognise the store product, so no config can be
        // built.
        if (product == null) {
            Logging.logInfo("Unable to find redist product for ${StoreProductMapper.getSku(costPerSku)}")
            return null
        }

        // Values included in offering
        val offeringName = requestedOffering.identifier

        return OfferingsCache(
            product = product,
            offeringIdentifier = offeringName,
        )
    }

    /**
     * Purchase state as a code: 1 when offerings are used or nothing is purchased (and no trial),
     * 2 remove ads, 3 premium, 4 both and 5 otherwise.
     */
    override val purchaseStatus: Int
        get() {
            if (usesOfferings) {
                return 1
            }
            // In SKU mode the status comes from which of the locally defined products storage
            // reports as purchased.
            val allProducts = products.allProducts

            // Purchased products
            val purchasedProducts: List<Product> = allProducts.filter { storage.isPurchased(it) }

            // Default state
            return if (purchasedProducts.isEmpty() && !preferences.wasSubCanceled) {
                1
            } else {
                // With no removeAds product defined this is false, so the result can only be 1, 3
                // or 5.
                val hasRemovedAds = products.removeAds?.let { it in purchasedProducts } ?: false
                val hasPremium = purchasedProducts.any { products.premium.contains(it) }

                when {
                    hasRemovedAds && hasPremium -> 4

                    hasRemovedAds -> 2

                    hasPremium -> 3

                    else -> 5
                }
            }
        }

    override fun purchase2(activity: Activity, product: Product, offeringIdentifier: String?) {
        // Rejects before touching the SDK, so no purchase flow starts while the client is not
        // ready.
        if (!isReady) {
            inAppPurchaseClientListener.notifyError(BillingError.FailedToPurchase, "Client is not ready", false)
            return
        }

        // Find product in loaded details, we need one that has correct sku
        val productDetails = storeProducts.firstOrNull { item -> item.googleProduct?.productId == product.sku }

        if (productDetails == null) {
            Logging.logException(RuntimeException("Trying to purchase unknown sku: ${product.sku}"))

            inAppPurchaseClientListener.notifyError(BillingError.FailedToPurchase, "Unknown SKU", false)
            return
        }

        // If an offering with this identifier is loaded and has a package whose product has the
        // SKU, the package is bought so the purchase is tied to that offering; any miss along this
        // chain falls back to buying the bare store product.
        val purchaseParams = offeringIdentifier
            ?.let { offeringIdentifier ->
                offerings?.all?.values?.firstOrNull { offering ->
                    offering.identifier == offeringIdentifier
                }?.let { offering ->
                    offering.availablePackages.firstOrNull { StoreProductMapper.getSku(it.product) == product.sku }
                }
            }?.let { targetPackage ->
                PurchaseParams.Builder(activity, targetPackage).build()
            }
            ?: PurchaseParams.Builder(activity, productDetails).build()

        // The outcome goes to PurchaseResultHandler together with the requested product.
        Purchases.sharedInstance.purchase(
            purchaseParams,
            PurchaseResultHandler(this, product),
        )
    }

    override fun restorePurchases() {
        // The store is asked for what the user owns; the reload then saves and announces it.
        Purchases.sharedInstance.restorePurchasesWith(
            { error -> inAppPurchaseClientListener.notifyError(BillingError.FailedToConnect, error.message, false) },
            { launchObserver() },
        )
    }

    override fun isEntitlementActive(entitlement: String): Boolean {
        if (!usesOfferings) {
            return false
        }

        // Once offerings are loaded the snapshot is ignored, so an entitlement missing from
        // entitlementMap reads false even if the snapshot marks it active.
        return if (offerings != null) {
            entitlementMap[entitlement]?.active ?: false
        } else {
            cache.entitlements[entitlement]?.active ?: false
        }
    }

    override fun getDiscountOfferingConfig(offeringIdentifier: String?): DiscountConfig? {
        // Return cached if we can
        if (offerings == null && offeringIdentifier == null) {
            // The snapshot answers only when both offerings and identifier are null.
            return cache.discountConfig
        }

        // Acquire offering, return if failed
        val discountOffering = offerings?.let { offerings ->
            offeringIdentifier?.let { offeringIdentifier ->
                if (offeringIdentifier.isNotEmpty()) {
                    offerings.all[offeringIdentifier] ?: offerings.current
                } else {
                    offerings.current
                }
            } ?: offerings.current
        }

        if (discountOffering == null) {
            Logging.logInfo("Unable to find the offering $offeringIdentifier")
            return null
        }

        // The two checks point in opposite directions: the resolved offering must have no
        // "discount" key, while the offering it names under "discount_price_offering" must have
        // one, and the config is built entirely from that named offering.
        if (discountOffering.metadata.containsKey("discount")) {
            Logging.logInfo("Offering $offeringIdentifier is regular. Can't create discount config from regular offering")
            return null
        }

        val associatedRegularOffering =
            discountOffering.metadata["discount_price_offering"] as? String
        if (associatedRegularOffering == null) {
            Logging.logInfo("Bad metadata for $offeringIdentifier, discount_price_offering is missing")
            return null
        }

        val regularOffering = offerings?.all?.get(associatedRegularOffering)
        if (regularOffering == null) {
            Logging.logInfo("Unable to find discount offering for $offeringIdentifier")
            return null
        }

        if (!regularOffering.metadata.containsKey("discount")) {
            Logging.logInfo("Regular offering $associatedRegularOffering is used to create discount offering for $offeringIdentifier")
            return null
        }

        if (regularOffering.availablePackages.isEmpty()) {
            Logging.logInfo("No available packages for ${regularOffering.identifier}")
            return null
        }

        // Discount percentage from the metadata
        val discountPercent = regularOffering.metadata["discount"] as? Int
        if (discountPercent == null) {
            Logging.logInfo("Bad metadata for $associatedRegularOffering, discount is missing")
            return null
        }

        // Now extract the products from the offering
        val subscriptionPackages =
            offeringProducts(regularOffering)
                // Keep the first 3 products
                .take(3)

        // Extract additional information from the regular offering
        val localizedContent = localizedContentOf(regularOffering)

        return DiscountConfig(
            products = subscriptionPackages,
            discountPercent = discountPercent,
            offeringIdentifier = regularOffering.identifier,
            discountDetails = discountDetailsOf(regularOffering),
            priceChangeDetails = priceChangeDetailsOf(regularOffering),
            localizedContent = localizedContent,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code of the paywall activity
        if (requestCode != 63987) return
        if (!paywallEnabled) return

        // Any non-OK result or missing data counts as Cancelled; an OK result whose extra is
        // absent or of another type becomes an Error with UnknownError.
        val result = if (resultCode == Activity.RESULT_OK && data != null) {
            // API 33 and later use the typed getParcelableExtra; older versions use the deprecated
            // form plus a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("paywall_result", PaywallResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable>("paywall_result") as? PaywallResult
            }
                ?: PaywallResult.Error(PurchasesError(PurchasesErrorCode.UnknownError, "PaywallActivity returned null result"))
        } else {
            PaywallResult.Cancelled
        }

        // Cancelled and Error only log analytics; Purchased and Restored both go to
        // handleCustomerInfo, which logs SubscriptionComplete itself, and a null paywallSource is
        // reported as "RC paywall".
        when (result) {
            is PaywallResult.Cancelled -> Logging.logEvent(
                AnalyticsEvent(
                    "SubscriptionClose",
                    EventParam("placement", placement),
                    EventParam("type", paywallSource ?: "RC paywall"),
                )
            )

            is PaywallResult.Error -> Logging.logEvent(
                AnalyticsEvent(
                    "SubscriptionError",
                    EventParam("placement", placement),
                    EventParam("type", paywallSource ?: "RC paywall"),
                )
            )

            is PaywallResult.Purchased -> handleCustomerInfo(result.customerInfo)

            is PaywallResult.Restored -> handleCustomerInfo(result.customerInfo)
        }
    }

    /**
     * Creates the instance for ProductDetails from the given product, if the product is found within
     * the store products. Mapping includes the free trial length in days
     *
     * @param product - Product for which the client wants to get details
     *
     * @return Details of product
     */
    fun buildProductDetails(product: Product): ProductDetails? {
        // No store products loaded
        if (storeProducts.isEmpty()) {
            // Returning null lets getProductDetails fall back to the snapshot.
            return null
        }

        // Find product by its SKU
        val productSku = product.sku
        val foundProduct = storeProducts.firstOrNull { storeProduct ->
            StoreProductMapper.getSku(storeProduct) == productSku
        }

        if (foundProduct == null) {
            Logging.logInfo("getProductSku: unable to find details for product ${product.sku}")
            return null
        }

        val sku = StoreProductMapper.getSku(foundProduct)
        val amount = foundProduct.price.formatted
        val amountMicros = foundProduct.price.amountMicros
        val currencyCode = foundProduct.price.currencyCode
        // A null anywhere in this chain, such as a product with no free trial option, ends as 0
        // trial days.
        val freePeriodObject = foundProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
        val freeTrialPeriod = freePeriodObject?.let {
            // Months count as 30 days: a one-week trial gives 7 and a two-month trial gives 60,
            // while any other unit is logged and counted as 0.
            when (it.unit) {
                Period.Unit.DAY -> it.value
                Period.Unit.WEEK -> it.value * 7
                Period.Unit.MONTH -> it.value * 30
                else -> {
                    Logging.logInfo("Unsupported trial period for product ${foundProduct.id}")

                    0
                }
            }
        } ?: 0

        // null and 0L match what the snapshot reader fills in, so live and cached details carry
        // the same shape.
        return ProductDetails(sku, amount, amountMicros, null, 0L, currencyCode, freeTrialPeriod)
    }

    /**
     * Logs completion, then handles each active entitlement in customerInfo that the snapshot does
     * not already show as active, finds the store product with the entitlement's product id, and
     * reports it to the listener.
     */
    fun handleCustomerInfo(customerInfo: CustomerInfo) {
        Logging.logEvent(
            AnalyticsEvent(
                "SubscriptionComplete",
                EventParam("placement", placement),
                EventParam("type", paywallSource ?: "RC paywall"),
            )
        )

        // Check for recently active products
        customerInfo.entitlements.active.forEach { activeEntitlement ->
            cache.entitlements[activeEntitlement.key]?.let {

                // Skip entitlements that are already active in the cache
                if (it.active) return@forEach
            }

            // Extract sku for that product
            val activeSku = activeEntitlement.value.productIdentifier

            // Map that sku into member of some enum after checking if it's in the list
            val redistProduct =
                storeProducts.mapNotNull { product -> StoreProductMapper.toProductSku(product) }
                    .firstOrNull { it.sku == activeSku }

            if (redistProduct == null) {
                Logging.logException(IllegalStateException("Unable to find redist product for entitlement ${activeEntitlement.value.identifier}, sku: $activeSku"))
                return@forEach
            }

            // The snapshot is replaced with all entitlements from customerInfo and written to disk
            // before the listener is told about the product.
            cache = cache.copyWithEntitlements(entitlementsOf(customerInfo))
            cache.saveToFile()

            // Actually finish the purchase and handle redistribution using owned listener
            inAppPurchaseClientListener.addProduct(redistProduct)
        }
    }

    /**
     * Only one load runs at a time; a call while refreshJob is set returns without doing anything.
     */
    fun launchObserver() {
        if (refreshJob != null) return

        // Each load gets its own IO scope with a SupervisorJob, and nothing in this class cancels
        // it.
        val job = CoroutineScope(Dispatchers.IO + SupervisorJob())
            .launch { InitialLoader(this@RevenueCatPurchaseClient).load() }
        refreshJob = job
        // Runs on success, failure or cancellation; only a non-null cause is logged, and
        // refreshJob is always cleared.
        job.invokeOnCompletion { fetchError ->
            if (fetchError != null) {
                Logging.logException(fetchError)
            }
            refreshJob = null
        }
    }

    /**
     * Example: 1500 ms gives "1.5s" and 999 ms gives "999ms"; format uses the default locale, so
     * the decimal separator can be a comma.
     */
    fun formatDuration(duration: Duration): String {
        return if (duration >= 1.toDuration(DurationUnit.SECONDS)) {
            "%.1fs".format(duration.toDouble(DurationUnit.SECONDS))
        } else {
            "%dms".format(duration.inWholeMilliseconds)
        }
    }

    /**
     * The first call ever reports "first" and stores false so later calls report "all"; the flag
     * lives in preferences and so persists across restarts.
     */
    fun trackProductsReceived(success: Boolean, timeMillis: Long) {
        val prefs = SharedPreferencesStore()
        val isFirst = prefs.getBoolean("revenuecat_first_session", true)
        if (isFirst) {
            prefs.putBoolean("revenuecat_first_session", false)
        }
        Logging.logEvent(
            AnalyticsEvent(
                "ProductsReceived",
                EventParam("current", if (isFirst) "first" else "all"),
                EventParam("status", success.toString()),
                EventParam("feature", if (usesOfferings) "offerings" else "sku"),
                EventParam("time", timeMillis),
                EventParam("timeRange", TimeRangeFormatter.format(timeMillis, TimeRange::class.java)),
            ),
        )
    }

    companion object {
        val logger = LoggerFactory.create("RevenueCatPurchaseClient", LogLevel.Info)

        /**
         * These are process-wide and shared by all instances; analytics events read whatever
         * values are current when the event is logged, with placement reported as empty until it
         * is set.
         */
        var paywallSource: String? = null
        var placement = ""
        val paywallEnabled by lazy { true }
    }
}
