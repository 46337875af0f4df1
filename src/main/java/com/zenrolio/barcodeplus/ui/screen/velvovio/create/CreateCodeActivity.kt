package com.zenrolio.barcodeplus.ui.screen.velvovio.create

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.O_2
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import barcodes.Barcode
import barcode.BarcodeType
import app.barcode.listeners.ButtonActionListener
import com.zenrolio.barcodeplus.databinding.ActivityCreateCodeBinding
import common.BaseActivity
import createbase.BaseCreateFragment
import app.barcode.action.ActivityBinderReference
import app.barcode.action.BackPressedCallback
import app.barcode.action.BarcodeScanned
import createcode.EventCollector
import app.barcode.action.EventViewModel
import app.barcode.action.FragmentTextUpdater
import createcode.InitialCodeJob
import app.barcode.action.InsetsHandler
import app.barcode.action.RootViewResolver
import createforms.AppFragment
import createforms.ContactFragment
import createforms.EmailFragment
import createforms.EventFragment
import createforms.LinkFragment
import createforms.LocationFragment
import createforms.PhoneFragment
import createforms.SmsFragment
import createforms.TextFragment
import createforms.UrlFragment
import createforms.WifiFragment
import flows.EachFlow
import helpers.Extensions
import socialforms.ChannelLinkFragment
import socialforms.CryptoFragment
import socialforms.MessengerFragment
import socialforms.MusicFragment
import socialforms.PaymentFragment
import socialforms.ProfileLinkFragment
import socialforms.StoreFragment
import socialforms.UsernameFragment
import socialforms.VideoFragment
import utils.FlowUtils
import utils.ViewUtils
import app.viewbinding.ActivityViewBinder

/**
 * Hosts one create form at a time; when the intent carries a barcode the screen edits it instead
 * of starting a new code.
 */
class CreateCodeActivity : BaseActivity() {
    private val binding: ActivityCreateCodeBinding by Extensions.viewBindingDelegate(
        this,
        ActivityBinderReference(ActivityViewBinder(ActivityCreateCodeBinding::class.java, RootViewResolver(-1, this)))
    )
    private val viewModel: EventViewModel by viewModels()
    private val fragmentCallback = FragmentTextUpdater(this)
    private val backPressedCallback = BackPressedCallback(this, 0)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout is set before the binding is first read on the next line.
        setContentView(2131558431)
        val viewBinding = binding
        val root: ConstraintLayout = viewBinding.appBar.root
        ViewUtils.applyInsets(root, InsetsHandler(0, this, viewBinding))
        binding.appBar.backButton.setOnClickListener(ButtonActionListener(this, 4))
        // Recursive registration, so fragments nested inside the form fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, true)
        // Only on first creation; after recreation the view model and fragment manager already
        // hold state, and posting again would repeat the initial action.
        if (bundle == null) {
            if (getBarcode() == null) {
                val value = viewModel
                // Default coroutine context and start mode
                Extensions.launchJob(value.viewModelScope, null, null, InitialCodeJob(value, null), 3)
            } else {
                val value = viewModel
                val barcode = getBarcode()!!
                // Edit mode feeds the passed barcode into the view model as an action instead of
                // running the initial job.
                value.actions.offer(BarcodeScanned(barcode))
            }
        }
        // Collected in the activity's lifecycle scope, so event handling stops when the activity
        // is destroyed.
        FlowUtils.collectIn(EachFlow(viewModel.events, EventCollector(this, null)), lifecycleScope)
        // Tied to this activity's lifecycle, so the callback only intercepts back while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        completeSetup()
    }

    // Barcode passed in for editing, or null when a new code is created
    fun getBarcode(): Barcode? {
        // Read from the intent on every call, so each form fragment gets the same barcode as the
        // rest of the screen.
        return O_2.B(intent, "EDIT_FRAGMENT_KEY", Barcode::class.java) as Barcode?
    }

    companion object {
        // Picks the form fragment for the barcode type and hands it the edited barcode
        @JvmStatic
        fun createFragment(activity: CreateCodeActivity, type: BarcodeType): BaseCreateFragment {
            // Keyed on ordinal, so reordering BarcodeType constants silently changes which form
            // opens. Ordinals 0, 7, 12 and any unlisted value (for example 21) fall back to the
            // text form; 5 and 20 share the SMS form.
            return when (type.ordinal) {
                0, 7, 12 -> {
                    val barcode = activity.getBarcode()
                    val fragment = TextFragment()
                    fragment.barcode = barcode
                    fragment
                }
                1 -> {
                    val barcode = activity.getBarcode()
                    val fragment = UrlFragment()
                    fragment.barcode = barcode
                    fragment
                }
                2 -> {
                    val barcode = activity.getBarcode()
                    val fragment = WifiFragment()
                    fragment.barcode = barcode
                    fragment
                }
                3 -> {
                    val barcode = activity.getBarcode()
                    val fragment = ContactFragment()
                    fragment.barcode = barcode
                    fragment
                }
                4 -> {
                    val barcode = activity.getBarcode()
                    val fragment = EmailFragment()
                    fragment.barcode = barcode
                    fragment
                }
                5, 20 -> {
                    val barcode = activity.getBarcode()
                    val fragment = SmsFragment()
                    fragment.barcode = barcode
                    fragment
                }
                6 -> {
                    val barcode = activity.getBarcode()
                    val fragment = PhoneFragment()
                    fragment.barcode = barcode
                    fragment
                }
                8 -> {
                    val barcode = activity.getBarcode()
                    val fragment = LinkFragment()
                    fragment.barcode = barcode
                    fragment
                }
                9 -> {
                    val barcode = activity.getBarcode()
                    val fragment = EventFragment()
                    fragment.barcode = barcode
                    fragment
                }
                10 -> {
                    val barcode = activity.getBarcode()
                    val fragment = LocationFragment()
                    fragment.barcode = barcode
                    fragment
                }
                11 -> {
                    val barcode = activity.getBarcode()
                    val fragment = AppFragment()
                    fragment.barcode = barcode
                    fragment
                }
                13 -> {
                    val barcode = activity.getBarcode()
                    val fragment = ProfileLinkFragment()
                    fragment.barcode = barcode
                    fragment
                }
                14 -> {
                    val barcode = activity.getBarcode()
                    val fragment = UsernameFragment()
                    // The social forms take the barcode through bindBarcode, the others through
                    // the barcode property; the value is null when creating.
                    fragment.bindBarcode(barcode)
                    fragment
                }
                15 -> {
                    val barcode = activity.getBarcode()
                    val fragment = MessengerFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                16 -> {
                    val barcode = activity.getBarcode()
                    val fragment = ChannelLinkFragment()
                    fragment.barcode = barcode
                    fragment
                }
                17 -> {
                    val barcode = activity.getBarcode()
                    val fragment = PaymentFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                18 -> {
                    val barcode = activity.getBarcode()
                    val fragment = CryptoFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                19 -> {
                    val barcode = activity.getBarcode()
                    val fragment = VideoFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                22 -> {
                    val barcode = activity.getBarcode()
                    val fragment = StoreFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                23 -> {
                    val barcode = activity.getBarcode()
                    val fragment = MusicFragment()
                    fragment.bindBarcode(barcode)
                    fragment
                }
                else -> {
                    val barcode = activity.getBarcode()
                    val fragment = TextFragment()
                    fragment.barcode = barcode
                    fragment
                }
            }
        }

        @JvmStatic
        fun showFragment(activity: CreateCodeActivity, fragment: Fragment) {
            activity.supportFragmentManager.commit {
                // Replace drops whatever form was in the container. Nothing is added to the back
                // stack, so back never returns to an earlier form.
                replace(2131362147, fragment)
                setReorderingAllowed(true)
            }
        }
    }
}
