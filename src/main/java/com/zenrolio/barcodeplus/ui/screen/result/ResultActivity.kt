/*
 * Displays a code reached by scanning, creating or opening a saved entry, and ties it to a
 * ResultViewModel. Launch options come from intent extras, each read lazily on first use. onCreate
 * inflates the layout, then starts one lifecycleScope collector per view-model flow, each handing
 * values to a handler object that updates this activity, and last sets up ads and the back
 * callback. Native ad commands from commandFlow land in a frame inside the content container,
 * which clearResultViews keeps while it removes the other result views.
 */
package com.zenrolio.barcodeplus.ui.screen.result

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AndroidRuntimeException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import ads.AdEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.util.toast.ToastUtils
import androidx.lifecycle.lifecycleScope
import app.barcode.action.BackPressedCallback
import app.barcode.action.InsetsHandler
import app.extensions.doOnApplyWindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.barcode.screen.AdsActivity
import app.history.ResultActionListener
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import app.scanner3.ScannerSettings
import dialogs.MessageDialog
import toast.SingleToast
import app.ui.barcode.BarcodeLayout
import viewbinding.viewBinding
import barcode.Barcode as Barcode2
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.ActivityResultBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import app.scanner2.RoundedWebView
import app.webview.WebClient
import product.ui.ItemConfig
import product.ui.ProductInfoView
import product.ui.SearchConfig
import product.ui.SearchGroupView
import search.SearchEngine
import ui.result.OpenStoreSearchFunction
import ui.result.BackPressLambda
import ui.result.BarcodeImageLambda
import ui.result.BrokenBarcodeLambda
import ui.result.ItemEventLogger
import ui.result.OpenCreateCodeLambda
import ui.result.PostToastLambdaL
import ui.result.PostToastLambdaN
import ui.result.ProductInfoLambda
import ui.result.ResultActionsCollector
import ui.result.ResultCollectorFlow
import ui.result.ResultDialogShower
import ui.result.ResultMenuListener
import ui.result.ResultPhotoLoader
import ui.result.ResultScreenLoader
import ui.result.ResultUpdateLambda
import ui.result.ResultViewModel
import app.scanner3.ToastRunnable
import ui.result.ToastRunnableLow
// STAGED: import ui.result.ResultStatusLambda
import ui.result.ResultFunction

class ResultActivity : AdsActivity() {
    /**
     * Binds to the first child of the content view, so it is only usable after setContentView in
     * onCreate has run.
     */
    val binding: ActivityResultBinding by viewBinding { ActivityResultBinding.bind(it.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    @JvmField
    var barcodeLayout: BarcodeLayout? = null
    /**
     * Set by createResultView so the latest store search group stays reachable.
     */
    var resultView: SearchGroupView? = null
    @JvmField
    var productInfoView: ProductInfoView? = null
    /**
     * Created on the first ad by handleCommand and reused after that, since clearResultViews never
     * removes it.
     */
    var frame: FrameLayout? = null

    val isEditable by lazy { intent.getBooleanExtra("editable", false) }
    /**
     * An editable launch never counts as scanning, even when the "scan" extra is true.
     */
    val isScanning by lazy { !isEditable && intent.getBooleanExtra("scan", false) }
    /**
     * A "url" extra holding only whitespace does not count, because the value is trimmed before
     * the emptiness check.
     */
    val isUrl by lazy {
        intent.hasExtra("url") && !intent.getStringExtra("url")?.trim().isNullOrEmpty()
    }
    val typesFromIntent by lazy { intent.getStringArrayListExtra("types") ?: emptyList() }
    val isFavorite by lazy { intent.getBooleanExtra("favorite", false) }
    /**
     * The float extra is truncated, so 3.7f becomes 3; with no extra the default 10.0f gives 10.
     */
    val typeIndex by lazy { intent.getFloatExtra("type", 10.0f).toInt() }
    val externalIdFromIntent by lazy { intent.getIntExtra("id", 0) }
    val isRaw by lazy { intent.getBooleanExtra("raw", false) }

    /**
     * The factory is built by ResultFunction and cast; if it returns anything other than a
     * ViewModelProvider.Factory, the first viewModel access throws ClassCastException.
     */
    val viewModel: ResultViewModel by viewModels {
        ResultFunction(this, 10)() as ViewModelProvider.Factory
    }

    @JvmField
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultMenuListener(this)
    )

    // Below API 29 saving the code's image asks for the storage permission through this launcher.
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.permissionRequest.onResult(it) }

    val backPressedCallback = BackPressedCallback(this, 1)

    val messageDialog by lazy { ResultFunction(this, 11)() as MessageDialog }

    // Opened from the create-code form, Back returns to the main screen instead of the form.
    @JvmField
    val returnToMainScreen = lazy { ResultFunction(this, 7)() as Boolean }

    fun logResultOpen(managed: Barcode2, block: Boolean) {
        // The branches are checked in order, so an intent with both a usable url and the scan flag
        // logs "creating"; if none match, the label is empty.
        val source = when {
            isUrl -> "creating"
            isScanning -> "scanning"
            isRaw -> "history"
            isEditable -> "favorites"
            else -> ""
        }
        Logging.logNamedEvent("ResultOpen", ItemEventLogger(managed, block, source))
    }

    fun openUrl(url: String?) {
        try {
            val intent = Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse(url)
                AdsState.getInstance()
                putExtra("allow_start_activity", true)
            }
            startActivity(intent)
        } catch (e: Throwable) {
            val appContext = BaseApplication.getInstance()
            Handler(Looper.getMainLooper()).post(ToastRunnable(appContext, R.string.cannot_open_link, 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries the Wi-Fi network result list is handled; other
        // results just reach the superclass.
        if (resultCode == RESULT_OK && data != null && data.hasExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)) {
            data.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)?.forEach {
                // 2: the network is already saved on the device
                if (it != null && it == 2) {
                    val appContext = BaseApplication.getInstance()
                    Handler(Looper.getMainLooper()).post(ToastRunnableLow(appContext, R.string.no_internet_connection, 0))
                }
                // This check sits inside the loop, so on API 30 and above the Wi-Fi panel is
                // started once for each entry in the list.
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent(Settings.Panel.ACTION_WIFI)
                    AdsState.getInstance()
                    intent.putExtra("allow_start_activity", true)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_result)
        // Handed to the view model before any flow is collected, so a permission request raised by
        // an early state can already launch.
        viewModel.permissionRequest.launcher = permissionLauncher
        val activityBinding = binding
        val rootView = activityBinding.root
        rootView.doOnApplyWindowInsets(InsetsHandler(1, this, activityBinding))
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_BARCODE_MENU",
            this,
            ResultMenuListener(this)
        )
        // The state flow first runs the update handler on each value, then ResultCollectorFlow
        // combines it with this activity; each resulting value rebuilds the screen through
        // ResultScreenLoader.
        ResultCollectorFlow(
            viewModel.barcodeStateFlow.onEach { ResultUpdateLambda(this@ResultActivity, null).invoke(it, null) },
            this
        ).onEach { ResultScreenLoader(this@ResultActivity).invoke(it) }.launchIn(
            lifecycleScope
        )
        // Every collector below is launched in lifecycleScope, so all of them stop when the
        // activity is destroyed.
        viewModel.styleFlow.onEach { ProductInfoLambda(this@ResultActivity, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.imagePathFlow.onEach { ResultPhotoLoader(this@ResultActivity).invoke(it) }.launchIn(
            lifecycleScope
        )
        viewModel.shareBitmapFlow.onEach { BarcodeImageLambda(this@ResultActivity, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.bitmapError.onEach { BrokenBarcodeLambda(this@ResultActivity, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.loadRequestsFlow.onEach { ResultDialogShower(this@ResultActivity).invoke(it) }.launchIn(
            lifecycleScope
        )
        viewModel.refreshRequestsFlow.onEach { OpenCreateCodeLambda(this@ResultActivity, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.permissionEventsFlow.onEach { BackPressLambda(this@ResultActivity, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        // These two handlers receive no reference to the activity, only the number 2 and null.
        viewModel.eventFlow.onEach { PostToastLambdaL(2, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.sharingEventsFlow.onEach { PostToastLambdaN(2, null).invoke(it, null) }.launchIn(
            lifecycleScope
        )
        viewModel.commandFlow.onEach(::handleCommand).launchIn(lifecycleScope)
        // onEach runs before distinctUntilChanged, so the status handler also runs for repeated
        // equal values; the dedup only affects what comes after it.
        // STAGED: viewModel.barcodeStateFlow.map { it.sharingStatus }.onEach { ResultStatusLambda(this@ResultActivity).invoke(it) }.distinctUntilChanged().launchIn(
        //     lifecycleScope
        // )
        // States without a current item are dropped by mapNotNull. As with the status flow, the
        // handler runs before distinctUntilChanged, so it sees repeats.
        viewModel.barcodeStateFlow.mapNotNull { it }.onEach { ResultActionsCollector(this@ResultActivity).emit(it) }.distinctUntilChanged().launchIn(
            lifecycleScope
        )

        // The order differs from logResultOpen: here scanning is checked before url, so a
        // non-editable intent with both extras logs "scan" here but "creating" there.
        when {
            isScanning -> Logging.logInfo("scan")
            isUrl -> Logging.logInfo("create")
            else -> Logging.logInfo("history")
        }

        setupAds()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The view model's commands: a native ad command shows its ad in the ad frame, made on the
     * first ad and placed in the content (first when it holds at most one view, else second), or
     * empties the frame when it carries no ad. Only the latest ad shows.
     */
    fun handleCommand(command: Any) {
        // Any command that is not an AdEvent throws ClassCastException here.
        val adView = (command as AdEvent).adView
        if (adView != null) {
            if (frame == null) {
                val layout = FrameLayout(this)
                layout.id = R.id.result_ad_frame
                // Matches the container's width and wraps the ad's height.
                layout.layoutParams = LinearLayout.LayoutParams(-1, -2)
                val contentContainer = binding.contentContainer
                contentContainer.addView(layout, if (contentContainer.childCount <= 1) 0 else 1)
                frame = layout
            }
            frame?.removeAllViews()
            frame?.addView(adView)
        } else {
            frame?.removeAllViews()
        }
    }

    /**
     * Because the frame object survives, the next ad command reuses it instead of inserting a
     * second frame.
     */
    fun clearResultViews() {
        val parent: ViewGroup = binding.contentContainer
        // Walk from the last child down, so removing a child never shifts the index of a child not
        // yet visited. The search view and the ad frame (handleCommand) are the only children kept.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.id == R.id.search_view || child === frame) continue
            parent.removeView(child)
        }
    }

    fun bindFavoriteButton(managed: Barcode2) {
        // A new SingleToast is made on each bind and given to the click listener along with the
        // code.
        val sheet = SingleToast()
        // The button's selected state mirrors the code's current favorite flag at bind time.
        binding.favoriteButton.isSelected = managed.isFavorite
        binding.favoriteButton.setOnClickListener(ResultActionListener(this@ResultActivity, managed, sheet, 2))
    }

    fun copyToClipboard(text: String) {
        val appContext = BaseApplication.getInstance()
        // Show the "copied" toast at most once every two seconds
        if (System.currentTimeMillis() - ToastUtils.lastToastTime > 2000L) {
            Toast.makeText(appContext, R.string.copied, 0).show()
            ToastUtils.lastToastTime = System.currentTimeMillis()
        }
        // The toast comes before this block, so it shows even when setting the clip fails; a
        // missing clipboard service is turned into an exception and handled by the same catch.
        try {
            val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Code", text))
        } catch (e: Exception) {
            Logging.logError("BC-605", e)
        }
    }

    fun createSearchView(text: String): View {
        return try {
            val webView = RoundedWebView(this)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebClient(this, 2)
            val epsilon = ScannerSettings.instance.searchEngine
            // An empty setting falls back to the GOOGLE entry; any other name must match a
            // SearchEngine constant for valueOf to succeed.
            val searchEngine = SearchEngine.valueOf(epsilon.ifEmpty { "GOOGLE" })
            // The text is URI-encoded before it is appended to the engine's prefix, so "a b" is
            // sent as "a%20b".
            webView.loadUrl(searchEngine.prefix + Uri.encode(text))
            webView
        } catch (e: AndroidRuntimeException) {
            View(this)
        }
    }

    fun createResultView(text: String?): SearchGroupView {
        val view = SearchGroupView(this)
        // Each store entry pairs its enabled setting with an OpenStoreSearchFunction for the same
        // text, using index 0 to 3 in construction order.
        val callback = ItemConfig(
            ScannerSettings.instance.googleStoreEnabled,
            OpenStoreSearchFunction(this, text, 0)
        )
        val callback2 = ItemConfig(
            ScannerSettings.instance.amazonStoreEnabled,
            OpenStoreSearchFunction(this, text, 1)
        )
        val callback3 = ItemConfig(
            ScannerSettings.instance.ebayStoreEnabled,
            OpenStoreSearchFunction(this, text, 2)
        )
        val callback4 = ItemConfig(
            ScannerSettings.instance.walmartStoreEnabled,
            OpenStoreSearchFunction(this, text, 3)
        )
        // The second and third entries swap places here: the arguments run callback, callback3,
        // callback2, callback4, not construction order.
        view.setConfig(SearchConfig(callback, callback3, callback2, callback4))
        resultView = view
        return view
    }

    companion object
}
