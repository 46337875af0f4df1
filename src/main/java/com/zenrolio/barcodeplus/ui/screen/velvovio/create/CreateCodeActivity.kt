/*
 * Hosts the form for creating a new barcode or editing one passed in the intent. On first
 * creation, onCreate sends an opening event into the view model's events channel: Loading when no
 * barcode was passed, and BarcodeScanned carrying it otherwise. It then collects the view model's
 * state with EventCollector for the activity's lifetime. System back presses are sent into the
 * same channel as events rather than handled here. The companion helpers map a BarcodeType to its
 * form fragment with the edited barcode attached, and put that fragment into the container in
 * place of the current one.
 */
package com.zenrolio.barcodeplus.ui.screen.velvovio.create

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import barcode.Barcode
import barcode.BarcodeType
import app.barcode.listeners.ButtonActionListener
import com.zenrolio.barcodeplus.databinding.ActivityCreateCodeBinding
import createbase.BaseCreateFragment
import app.barcode.action.BarcodeScanned
import createcode.EventCollector
import app.barcode.action.EventViewModel
import app.barcode.action.FragmentTextUpdater
import app.barcode.action.InsetsHandler
import app.barcode.action.Idle
import app.barcode.action.Loading
import app.barcode.create.CreateEnterNoteFragment as TextFragment
import app.barcode.create.CreateSingleFieldFragment2 as UrlFragment
import app.barcode.create.CreateWifiFragment as WifiFragment
import app.barcode.create.CreateEnterSmsFragment as SmsFragment
import app.barcode.create.CreateEnterSingleFieldFragment as PhoneFragment
import app.barcode.create.CreateLocationFragment as LocationFragment
import app.barcode.create.CreateContactFragment as ContactFragment
import app.barcode.create.CreateEmailFragment as EmailFragment
import app.barcode.create.CreateEventFragment as EventFragment
import app.barcode.create.CreateNumericFieldFragment as IsbnFragment
import app.barcode.create.CreateSingleFieldFragment as ProductFragment
import app.barcode.screen.ActivityBindingFunction
import app.barcode.screen.RootViewLookup
import app.social.FacebookLink
import app.social.InstagramLink
import app.social.LinkedInLink
import app.social.MessengerLink
import app.social.TelegramLink
import app.social.TikTokLink
import app.social.TwitterLink
import app.social.WebLinkType as AppFragment
import app.social.WebLinkType2 as VideoFragment
import app.viewbinding.ActivityViewBinder
import app.extensions.doOnApplyWindowInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class CreateCodeActivity : BaseActivity() {
    val binding: ActivityCreateCodeBinding by viewBinding(
        ActivityBindingFunction(ActivityViewBinder(ActivityCreateCodeBinding::class.java, RootViewLookup(-1, this)))
    )
    private val viewModel: EventViewModel by viewModels()
    /**
     * Registered recursively in onCreate, so it is notified for fragments nested inside the forms
     * as well as for the forms themselves.
     */
    private val fragmentCallback = FragmentTextUpdater(this)
    // Back goes through the view model as Idle, which the event collector turns into leaving.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // trySend returns at once instead of suspending, since this callback runs outside any
            // coroutine.
            viewModel.events.trySend(Idle)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Sets the content first, so the layout is in place when binding is first read just below.
        setContentView(com.zenrolio.barcodeplus.R.layout.activity_create_code)
        val viewBinding = binding
        val root: ConstraintLayout = viewBinding.appBar.rootLayout
        root.doOnApplyWindowInsets(InsetsHandler(0, this, viewBinding))
        binding.appBar.backButton.setOnClickListener(ButtonActionListener(this, 4))
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, true)
        // A null bundle means first creation. After recreation the activity-scoped view model
        // already holds its state, so the opening event is not sent twice.
        if (bundle == null) {
            if (getBarcode() == null) {
                val value = viewModel
                // Default coroutine context and start mode
                value.viewModelScope.launch { value.events.send(Loading) }
            } else {
                val value = viewModel
                // Non-null here because this branch is reached only after the same intent extra
                // returned a barcode.
                val barcode = getBarcode()!!
                value.events.trySend(BarcodeScanned(barcode))
            }
        }
        // launchIn ties collection to lifecycleScope, so it runs until the activity is destroyed,
        // including while the activity is stopped.
        viewModel.state.onEach(EventCollector(this)).launchIn(lifecycleScope)
        // Bound to this activity's lifecycle, the callback is removed on destroy. It is enabled
        // from construction, so it takes every back press.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    // Barcode passed in for editing, or null when a new code is created
    fun getBarcode(): Barcode? {
        // Returns null when the extra is absent or not a Barcode; each call reads the intent
        // again.
        return IntentCompat.getParcelableExtra(intent, "EDIT_FRAGMENT_KEY", Barcode::class.java)
    }

    companion object {
        // Picks the form fragment for the barcode type and hands it the edited barcode
        @JvmStatic
        fun createFragment(activity: CreateCodeActivity, type: BarcodeType): BaseCreateFragment {
            // Each type opens its own form; any unlisted type falls back to the text form.
            val barcode = activity.getBarcode()
            return when (type) {
                // For a new code, barcode is null here. URL and LOCATION_URL share one form, as do
                // BARCODE and PRODUCT.
                BarcodeType.URL, BarcodeType.LOCATION_URL -> UrlFragment().also { it.barcode = barcode }
                BarcodeType.WIFI -> WifiFragment().also { it.barcode = barcode }
                BarcodeType.SMS -> SmsFragment().also { it.barcode = barcode }
                BarcodeType.PHONE -> PhoneFragment().also { it.barcode = barcode }
                BarcodeType.GEO -> LocationFragment().also { it.barcode = barcode }
                BarcodeType.CONTACT_INFO -> ContactFragment().also { it.barcode = barcode }
                BarcodeType.EMAIL -> EmailFragment().also { it.barcode = barcode }
                BarcodeType.CALENDAR_EVENT -> EventFragment().also { it.barcode = barcode }
                BarcodeType.ISBN -> IsbnFragment().also { it.barcode = barcode }
                BarcodeType.BARCODE, BarcodeType.PRODUCT -> ProductFragment().also { it.barcode = barcode }
                BarcodeType.APP -> AppFragment().also { it.barcode = barcode }
                BarcodeType.YOUTUBE -> VideoFragment().also { it.barcode = barcode }
                // The link fragments take the barcode through bindBarcode instead of the barcode
                // property.
                BarcodeType.FACEBOOK -> FacebookLink().also { it.bindBarcode(barcode) }
                BarcodeType.FACEBOOK_MESSENGER -> MessengerLink().also { it.bindBarcode(barcode) }
                BarcodeType.INSTAGRAM -> InstagramLink().also { it.bindBarcode(barcode) }
                BarcodeType.LINKEDIN -> LinkedInLink().also { it.bindBarcode(barcode) }
                BarcodeType.TELEGRAM -> TelegramLink().also { it.bindBarcode(barcode) }
                BarcodeType.TIKTOK -> TikTokLink().also { it.bindBarcode(barcode) }
                BarcodeType.TWITTER -> TwitterLink().also { it.bindBarcode(barcode) }
                else -> TextFragment().also { it.barcode = barcode }
            }
        }

        @JvmStatic
        fun showFragment(activity: CreateCodeActivity, fragment: Fragment) {
            // commit schedules the transaction rather than running it at once, and replace drops
            // whatever form sat in the container. No back stack entry is added, so back presses
            // stay with backPressedCallback.
            activity.supportFragmentManager.commit {
                replace(com.zenrolio.barcodeplus.R.id.fragmentContainer, fragment)
                setReorderingAllowed(true)
            }
        }
    }
}
