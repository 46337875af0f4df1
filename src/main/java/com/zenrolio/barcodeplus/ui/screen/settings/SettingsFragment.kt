package com.zenrolio.barcodeplus.ui.screen.settings

import app.barcode.menu.DispatchingFunction2
import ui.result.UiEventHandler
import ads.AdLayoutType
import ads.AdRegistry
import app.logging.Logging
import app.settings.InsetsListener
import app.settings.PreferenceDialogOpener
import app.settings.SettingsFragmentWrapper
import app.settings.SettingsToggleListener
import app.settings.UpgradeLinkHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.PreferenceSettingsCustomContainerBinding
import com.zenrolio.barcodeplus.ui.view.preference.NativeAdPreference
import com.zenrolio.barcodeplus.ui.view.preference.SubscriptionProposalPreference
import preferences.NativeAdHolder
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver
import app.scanner3.ScannerSettings
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import app.scroll.ScrollObserver
import app.locale.LanguagePreferenceOpener
import app.settings.PremiumGate
import search.SearchEngine
import app.stores.StoresStorage
import appconfig.ScanHistory
import util.StringUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsFragment : PreferenceFragmentCompat() {

    // Bound to the fragment's current view on each read, so it never outlives the view.
    val binding get() = PreferenceSettingsCustomContainerBinding.bind(requireView())
    val preferenceHost = SettingsFragmentWrapper(this)
    internal val nativeAdHolder = NativeAdHolder()

    /**
     * Returns without effect when the screen has no proposal preference. ColorResolver.isUnlocked
     * also hides it. With no products in the history, any() is false, so visibility rests on the
     * Pro entitlement and the unlock flag alone.
     */
    fun updateSubscriptionProposalVisibility() {
        val proposalPref =
            preferenceHost.fragment.findPreference<SubscriptionProposalPreference>("SUBSCRIPTION_PROPOSAL_PREF")
                ?: return

        val products = ScanHistory.inAppProducts.products
        val purchaseManager = PurchaseManager.getInstance()
        val hasPurchase = products.any { purchaseManager.isPurchased(it) }
        val hasPro = PurchaseManager.hasEntitlement("Pro")

        // Shown only while nothing has been bought and Pro is not active
        proposalPref.isVisible = !(hasPurchase || hasPro || ColorResolver.isUnlocked)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_custom)

        preferenceHost.fragment.findPreference<SubscriptionProposalPreference>(
            "SUBSCRIPTION_PROPOSAL_PREF"
        )?.run {
            // Visibility is set once here, when the preferences are created.
            updateSubscriptionProposalVisibility()

            subscriptionOffer = UpgradeLinkHandler(this@SettingsFragment, 0)
            trialOffer = UpgradeLinkHandler(this@SettingsFragment, 1)
        }

        preferenceHost.fragment.findPreference<CheckBoxPreference>("BATCH_SCANNING_ENABLED_PREF")
            ?.run {
                onPreferenceClickListener = PremiumGate(this, this@SettingsFragment)
            }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ) = super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
        val extraPadding = StringUtils.toPixels(24, 1)
        // 24 dp converted to pixels goes in as extra padding alongside the insets.
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(this@SettingsFragment, this, extraPadding))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is read here, after super.onViewCreated, once the view exists.
        binding.appBar.titleText.setText(R.string.settings)
        binding.appBar.backButton.setOnClickListener { requireActivity().finish() }

        val nativeAdPreference = findPreference<NativeAdPreference>("NATIVE_AD_PREF")
        // The holder keeps null when the layout has no native ad preference.
        nativeAdHolder.preference = nativeAdPreference
        nativeAdPreference?.adLoader = ScrollObserver(nativeAdHolder, 22)

        // Only commands aimed at unspecified or settings layouts pass through.
        val allowedAdTypes = listOf(AdLayoutType.NON_SPECIFIED, AdLayoutType.SETTINGS)
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // even if the fragment lives on.
        AdRegistry.instance.filter { it.layoutType in allowedAdTypes }
            .onEach { nativeAdHandler(it, null) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each start of the screen asks for the settings ad.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = AdRegistry.show(AdLayoutType.SETTINGS)
        })

        val statusListener = DispatchingFunction2(this, 21)
        // Observed with the view's lifecycle owner, matching the ad command collection above.
        PurchaseManager.getInstance().observe(viewLifecycleOwner, object : PurchaseListener {
            override fun onSkusLoaded(skus: List<ProductDetails>) { statusListener() }
            override fun onPurchaseComplete(product: Product) { statusListener() }
            override fun onPurchaseRestored(product: Product) { statusListener() }
            override fun onPurchaseRemoved(product: Product) { statusListener() }
        })

        preferenceHost.fragment.findPreference<Preference>("SOUND_ENABLED_PREF")?.run {
            onPreferenceClickListener = SettingsToggleListener(this@SettingsFragment, 0)
        }

        preferenceHost.fragment.findPreference<Preference>("VIBRATION_ENABLED_PREF")?.run {
            onPreferenceClickListener = SettingsToggleListener(this@SettingsFragment, 1)
        }

        preferenceHost.fragment.findPreference<Preference>("COPY_CLIPBOARD_ENABLED_PREF")?.run {
            onPreferenceClickListener = SettingsToggleListener(this@SettingsFragment, 2)
        }

        preferenceHost.fragment.findPreference<Preference>("OPEN_LINKS_ENABLED_PREF")?.run {
            onPreferenceClickListener = SettingsToggleListener(this@SettingsFragment, 3)
        }

        preferenceHost.fragment.findPreference<Preference>("SEARCH_ENGINE_PREF")?.run {
            val engineName = ScannerSettings.instance.searchEngine
            // An empty stored name falls back to GOOGLE. A non-empty name that matches no
            // SearchEngine constant makes valueOf throw IllegalArgumentException.
            summary = context.getString(SearchEngine.valueOf(engineName.ifEmpty { "GOOGLE" }).titleRes)

            onPreferenceClickListener = PreferenceDialogOpener(this@SettingsFragment, this, 0)
        }

        preferenceHost.fragment.findPreference<Preference>("STORES_PREF")?.run {
            // An empty store list gives an empty summary.
            summary = StoresStorage.getStores(requireContext()).joinToString(", ")

            onPreferenceClickListener = PreferenceDialogOpener(this@SettingsFragment, this, 1)
        }

        preferenceHost.fragment.findPreference<Preference>("LANGUAGE_PREF")?.run {
            onPreferenceClickListener = LanguagePreferenceOpener(this@SettingsFragment)
        }
    }

    /**
     * Shows the ad a command carries in the ad row, or empties the row. Until the row is bound the
     * command waits in the holder; there is one slot, so only the latest command is applied.
     */
    private val nativeAdHandler = UiEventHandler(2, this, SettingsFragment::class.java, "handleNativeAdCommand", "handleNativeAdCommand(Lads/AdEvent;)V", 4, 8)

    companion object {

        /**
         * A null preference is not a CheckBoxPreference, so it takes the plain key-only logging
         * path, as every non-checkbox preference does.
         */
        fun bindPreferenceKey(
            key: String,
            preference: Preference?,
        ) {
            if (preference is CheckBoxPreference) {
                Logging.logNamedEvent(key) { addParam("enabled".boolParam(preference.isChecked)) }
            } else {
                Logging.logNamedEvent(key) {}
            }
        }
    }
}
