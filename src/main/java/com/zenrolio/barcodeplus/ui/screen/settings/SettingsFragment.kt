package com.zenrolio.barcodeplus.ui.screen.settings

import A.ScrollObserver
import A5.DispatchingFunction2
import A6.PreferenceListener
import C5.MiscLambdas
import C5.StringUtils
import C5.SwitchLambda
import G9.CoroutineUtils
import P4.FragmentViewBindingInflater
import Q5.UiEventHandler
import S6.ListenerAdapter
import T5.AdLayoutFilterFlow
import T5.FragmentBindingFunction
import T5.InsetsListener
import T5.PreferenceDialogOpener
import T5.SettingsFragmentWrapper
import T5.SettingsToggleListener
import T5.UpgradeLinkHandler
import Z6.Logging
import aa.CoroutineAwait
import aa.DateUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.PreferenceSettingsCustomContainerBinding
import com.zenrolio.barcodeplus.ui.view.preference.NativeAdPreference
import com.zenrolio.barcodeplus.ui.view.preference.SubscriptionProposalPreference
import da.OnEachFlow
import f6.NativeAdHolder
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver
import app.scanner3.ScannerSettings
import l5.AdLayoutType
import l5.AdRegistry
import u5.SearchEngine
import v5.StoresStorage
import x5.ScanHistory

class SettingsFragment : PreferenceFragmentCompat() {

    private val binding by CoroutineUtils.viewBinding(
        this,
        FragmentBindingFunction(FragmentViewBindingInflater(PreferenceSettingsCustomContainerBinding::class.java))
    )
    val preferenceHost = SettingsFragmentWrapper(this)
    val nativeAdHolder = NativeAdHolder()

    /**
     * Returns without effect when the screen has no proposal preference. ColorResolver.isUnlocked
     * also hides it. With no products in the history, any() is false, so visibility rests on the
     * Pro entitlement and the unlock flag alone.
     */
    fun updateSubscriptionProposalVisibility() {
        val proposalPref =
            preferenceHost.fragment.findPreference<SubscriptionProposalPreference>("SUBSCRIPTION_PROPOSAL_PREF")
                ?: return

        val products = ScanHistory.instance.products
        val purchaseManager = PurchaseManager.getInstance()
        val hasPurchase = products.any { purchaseManager.isPurchased(it) }
        val hasPro = StringUtils.hasEntitlement(PurchaseManager, "Pro")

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
                onPreferenceClickListener = PreferenceListener(9, this, this@SettingsFragment)
            }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ) = super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
        val extraPadding = StringUtils.dpToPx(24, 1)
        // 24 dp converted to pixels goes in as extra padding alongside the insets.
        DateUtils.applyInsets(this, InsetsListener(this@SettingsFragment, this, extraPadding))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is read here, after super.onViewCreated, once the view exists.
        binding.appBar.titleText.setText(R.string.settings)
        binding.appBar.backButton.setOnClickListener { requireActivity().finish() }

        val nativeAdPreference = findPreference<NativeAdPreference>("NATIVE_AD_PREF")
        // The holder keeps null when the layout has no native ad preference.
        nativeAdHolder.preference = nativeAdPreference
        nativeAdPreference?.onBindView = ScrollObserver(nativeAdHolder, 22)

        // Only commands aimed at unspecified or settings layouts pass through.
        val adCommands = AdLayoutFilterFlow(
            AdRegistry.commandFlow,
            listOf(AdLayoutType.NON_SPECIFIED, AdLayoutType.SETTINGS)
        )
        // The name and descriptor strings must match the handleNativeAdCommand method that takes a
        // NativeAdController.Command.
        val commandHandler = UiEventHandler(
            2,
            this,
            SettingsFragment::class.java,
            "handleNativeAdCommand",
            "handleNativeAdCommand(Lcom/zenrolio/barcodeplus/helper/ads/nativead/NativeAdController\$Command;)V",
            4,
            8
        )
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // even if the fragment lives on.
        CoroutineAwait.launchIn(OnEachFlow(adCommands, commandHandler), viewLifecycleOwner.lifecycleScope)

        CoroutineUtils.observeLifecycle(lifecycle, MiscLambdas(10))

        val statusListener = DispatchingFunction2(this, 21)
        // Observed with the view's lifecycle owner, matching the ad command collection above.
        PurchaseManager.getInstance().observe(viewLifecycleOwner, ListenerAdapter(statusListener, 1))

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
            val engineName = ScannerSettings.searchEngine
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
    }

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
                Logging.logNamedEvent(key, SwitchLambda(preference, 24))
            } else {
                StringUtils.logEvent(key)
            }
        }
    }
}
