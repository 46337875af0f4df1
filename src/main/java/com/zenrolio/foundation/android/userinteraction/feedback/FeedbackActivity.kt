/*
 * Runs a feedback questionnaire built from a FeedbackConfig passed in the intent. onCreate applies
 * the config's theme settings and, on first creation, shows the first question stage. The action
 * button routes the stored choice in selectedAction to closing, a purchase screen, a rating screen
 * or the next stage's fragment. Stages after the first go on the back stack, so back walks through
 * earlier stages before closing the screen, and finish always sets RESULT_OK.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import analytics.AnalyticsEvent
import analytics.EventParam
import app.main.LocalizedActivity
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityFeedbackBinding
import app.rating.FeedbackResultContract
import app.rating.RatingConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfigProvider
import app.barcode.design.DesignScreenCallbacks
import app.barcode.design.InsetsPaddingApplier
import app.extensions.doOnApplyWindowInsets
import app.logging.Logging
import app.purchase.PurchaseContract
import app.viewbinding.ActivityViewBinder
import feedback.ActivityResultHandler
import feedback.BindActivityFunction
import feedback.ViewFinder
import viewbinding.viewBinding
import feedback.FeedbackConfig
import feedback.FeedbackFragment
import feedback.FeedbackUiCallback
import feedback.FragmentAttachListener
import feedback.QuestionStage
import haptics.feedback.ClickFeedbackController
import startup.ActionTracker

class FeedbackActivity : LocalizedActivity(R.layout.activity_feedback) {
    /**
     * Read on first access from the launching intent under "KEY_CONFIG"; a missing extra throws
     * IllegalArgumentException. NONE skips locking, which is sound only while every access happens
     * on the main thread.
     */
    private val viewModel: FeedbackConfig by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<FeedbackConfig>("KEY_CONFIG")
            ?: throw IllegalArgumentException()
    }

    /** The screen's config, as the option handlers read it. */
    val config: FeedbackConfig get() = viewModel

    /**
     * Result launchers must be registered before the activity reaches STARTED, hence as
     * properties. The screen closes when the purchase or the rating screen reports success.
     */
    private val storeLauncher = registerForActivityResult(PurchaseContract(), ActivityResultHandler(this, 0))

    private val emailLauncher = registerForActivityResult(FeedbackResultContract(), ActivityResultHandler(this, 1))

    val binding: ActivityFeedbackBinding by viewBinding(
        BindActivityFunction(ActivityViewBinder(ActivityFeedbackBinding::class.java, ViewFinder(-1, this)))
    )
    /**
     * Compared against option string resource ids in handleSelectedOption; starts at -1.
     */
    var selectedAction = -1
    var selectedText = ""

    val statusBarStyler = ClickFeedbackController()

    val screenCallbacks = DesignScreenCallbacks(this, 1)
    /** An option was chosen (true when the user tapped it, false when a restored choice is replayed). */
    val backHandler: (Int, Boolean) -> Unit = screenCallbacks
    val onStoreClick = FeedbackUiCallback(this, 0)
    val onEmailClick = FeedbackUiCallback(this, 1)

    init {
        // Registered in init so the listener is in place before super.onCreate restores saved
        // fragments, which then attach through it as well.
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so that views created afterwards
        // use them. A null isDarkTheme leaves night mode unchanged.
        viewModel.isDarkTheme?.let { delegate.localNightMode = if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO }
        setTheme(viewModel.theme)
        if (viewModel.forcePortraitOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // Tracked only on first creation, not again when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            ActionTracker.track(FeedbackPopUpCallbacks.FeedbackScreenShownAction)
        }

        statusBarStyler.configure(this, viewModel.isVibrationEnabled, viewModel.isSoundEnabled)

        binding.actionButton.setOnClickListener { handleSelectedOption() }
        binding.backIcon.setNavigationOnClickListener { onBackPressed() }

        binding.root.doOnApplyWindowInsets(InsetsPaddingApplier(1))

        // On recreation the fragment manager restores the shown stage and its back stack, so a new
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            val feedbackFragment = if (viewModel.isSingleFeedbackStage) {
                FeedbackFragment.newInstance(viewModel.stages.values.first())
            } else {
                // A multi-stage config must keep its opening stage under key -1 as a
                // QuestionStage. A missing key throws NoSuchElementException, and another stage
                // type throws ClassCastException.
                val firstStage = viewModel.stages.getValue(-1) as QuestionStage

                // Options that cannot be offered in the current configuration are left out
                val firstStageKeys = firstStage.questionTextItems.filter {
                    // Example: with purchaseConfig null, rating 4 and withBackToAppItem true, the
                    // store and email options are dropped, while the exit option and every other
                    // item stay.
                    when (it) {
                        R.string.in_store_text -> viewModel.purchaseConfig != null
                        R.string.in_email_text -> viewModel.rating == -1
                        R.string.exit_button -> viewModel.withBackToAppItem
                        else -> true
                    }
                }

                FeedbackFragment.newInstance(QuestionStage(firstStage.stageTitleRes, firstStageKeys))
            }
            // isInitial keeps the first stage off the back stack, so back on it closes the screen
            // rather than popping to an empty container.
            showFragment(feedbackFragment, isInitial = true)
        }
    }

    /**
     * Matches the stored id against the three fixed options; any other id is used as a key into
     * stages.
     */
    fun handleSelectedOption() {
        when (selectedAction) {
            R.string.exit_button -> finish()

            R.string.in_store_text -> {
                storeLauncher.launch(viewModel.purchaseConfig)
            }

            R.string.in_email_text -> {
                // The Application must implement RatingConfigProvider, or this cast throws
                // ClassCastException.
                val settings = (application as RatingConfigProvider).getRatingConfig()
                // Copies the app's rating settings but forces showAlways and fiveStarOnly on.
                // isDarkTheme comes from this screen's config rather than the app settings.
                val config = RatingConfig(
                    storeIntent = settings.storeIntent,
                    styleResId = settings.styleResId,
                    purchaseInput = settings.purchaseInput,
                    showAlways = true,
                    emailParams = settings.emailParams,
                    minRatingToRedirectToStore = settings.minRatingToRedirectToStore,
                    fiveStarOnly = true,
                    isDarkTheme = viewModel.isDarkTheme,
                    forcePortraitOrientation = settings.forcePortraitOrientation,
                    isVibrationEnabled = settings.isVibrationEnabled,
                    isSoundEnabled = settings.isSoundEnabled,
                    openEmailDirectly = settings.openEmailDirectly,
                    persistenceScope = settings.persistenceScope,
                    bottomSheetLayout = settings.bottomSheetLayout,
                    algorithmParams = settings.algorithmParams,
                    startOnThirdSession = settings.startOnThirdSession
                )

                emailLauncher.launch(config)
            }

            else -> {
                // The event carries the rating, so it is logged only when rating is not -1.
                if (viewModel.rating != -1) {
                    val parameters = arrayOf(EventParam("rating", viewModel.rating))
                    Logging.logEvent(AnalyticsEvent("RatingWriteFeedbackShow", *parameters))
                }

                // getValue throws NoSuchElementException when no stage exists for the id.
                val stage = viewModel.stages.getValue(selectedAction)
                showFragment(FeedbackFragment.newInstance(stage), isInitial = false)
                // Stays disabled until re-enabled elsewhere, so a second tap cannot push the same
                // stage again.
                binding.actionButton.isEnabled = false
            }
        }
    }

    override fun finish() {
        // Every finish of this activity tracks this action and returns RESULT_OK, whichever option
        // closed the screen.
        ActionTracker.track(FeedbackPopUpCallbacks.ScreenShownLogoClickAction)
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        binding.actionButton.isEnabled = false

        // The focused view, or the content root when nothing has focus, supplies the insets
        // controller used to hide the keyboard.
        val view = currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        val windowInsetsController = WindowCompat.getInsetsController(window, view)
        windowInsetsController.hide(WindowInsetsCompat.Type.ime())
        val fragmentManager = supportFragmentManager
        // An empty back stack means the first stage is showing and this press closes the screen,
        // so the close is tracked only then.
        if (fragmentManager.backStackEntryCount == 0) {
            ActionTracker.track(FeedbackPopUpCallbacks.ScreenClosedAction)
        }
        super.onBackPressed()
    }

    private fun showFragment(fragment: FeedbackFragment, isInitial: Boolean) {
        supportFragmentManager.commit {
            if (!isInitial) {
                addToBackStack(null)
            }
            replace(R.id.fragment_content, fragment)
        }
    }

    companion object
}
