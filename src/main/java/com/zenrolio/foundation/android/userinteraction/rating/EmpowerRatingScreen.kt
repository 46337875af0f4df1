/*
 * Shows a star-rating prompt whose behaviour comes entirely from a RatingConfig read from the
 * launching intent under KEY_CONFIG. onCreate applies night mode, theme and orientation from that
 * config, then inflates one of two layouts chosen by isLandscape, which is true for a bottom-sheet
 * layout outside landscape orientation. Views are looked up lazily by id through supplier objects.
 * currentRating is the shared state: star clicks and the saved-instance bundle set it, and
 * updateRatedUi draws the stars, image, texts and store-specific button label from it. Closing
 * goes through dismissOrFinish, which either springs the sheet down or finishes with a transition.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.lifecycleScope
import app.animation.doOnEnd
import app.animation.getSpring
import app.extensions.doOnApplyWindowInsets
import app.font.Size2
import app.main.LocalizedActivity
import app.purchase2.Store
import app.rating.ActivityViewListSupplier
import app.rating.ActivityViewSupplierA
import app.rating.ActivityViewSupplierB
import app.rating.ActivityViewSupplierC
import app.rating.ActivityViewSupplierD
import app.rating.ActivityViewSupplierE
import app.rating.ActivityViewSupplierF
import app.rating.ActivityViewSupplierG
import app.rating.ActivityViewSupplierH
import app.rating.ActivityViewSupplierI
import app.rating.ActivityViewSupplierJ
import app.rating.ActivityViewSupplierK
import app.rating.DefaultRatingSettings
import app.rating.ExitAnimationSequence
import app.rating.GeoFormatter
import app.rating.RatingClickListener
import app.rating.RatingConfig
import app.rating.RatingScreenInitializer
import app.rating.RatingThemeDefaults
import app.rating.RatingUtils
import app.rating.TranslateInOnLayout
import app.scanner3.ColorResolver
import app.text2.ViewUtils2
import app.barcode.design.InsetsPaddingApplier
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import haptics.feedback.ClickFeedbackController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

public class EmpowerRatingScreen : LocalizedActivity() {

    public companion object {
        @JvmField
        public var shouldShowPrompt: Boolean = false

        /** Reset by whoever opens the screen; set once the screen has closed. */
        @JvmField
        public var isClosed: Boolean = false
    }

    /**
     * Job started at the end of onCreate while no rating is chosen; updateRatedUi cancels it, and
     * its completion handler resets this field to null.
     */
    private var pendingJob: Job? = null
    /**
     * Number of selected stars. onCreate compares it with RatingThemeDefaults.defaultTheme through
     * RatingUtils.areEqual to decide whether submit is enabled and whether the rated UI is drawn.
     */
    public var currentRating: Int = RatingThemeDefaults.defaultTheme
    /**
     * Star1 to Star5 in order, so take(n) in updateRatedUi gives the first n stars;
     * LazyThreadSafetyMode.NONE skips locking, so these lazies must be read from the main thread
     * only.
     */
    private val starViewList = lazy(LazyThreadSafetyMode.NONE, ActivityViewListSupplier(this, intArrayOf(R.id.Star1, R.id.Star2, R.id.Star3, R.id.Star4, R.id.Star5)))
    private val lastStarView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierC(this, R.id.Star5))
    internal val ratingImage: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierD(this, R.id.RatingImage))
    internal val headerView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierE(this, R.id.Header))
    internal val descriptionView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierF(this, R.id.DescriptionLayout))
    private val submitButtonView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierG(this, R.id.Button))
    internal val feedbackView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierH(this, R.id.Feedback))
    private val contentViewLazy: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierI(this, R.id.Content))
    private val titleText: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierJ(this, R.id.TitleText))
    private val primaryText: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierK(this, R.id.PrimaryText))
    private val resultText: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierA(this, R.id.ResultText))
    private val footerView: Lazy<View> = lazy(LazyThreadSafetyMode.NONE, ActivityViewSupplierB(this, R.id.Footer))
    /**
     * Uses the default synchronized lazy. The first read throws IllegalStateException when the
     * intent has no KEY_CONFIG extra, and onCreate reads it before super.onCreate.
     */
    private val viewState = lazy {
        @Suppress("DEPRECATION")
        checkNotNull(intent.getParcelableExtra<RatingConfig>("KEY_CONFIG")) { "Intent does not contain a value with the key: KEY_CONFIG." }
    }
    private val ratingBar = lazy(LazyThreadSafetyMode.NONE, RatingScreenInitializer(this, 0))
    public val ratingFlow: ClickFeedbackController = ClickFeedbackController()

    /**
     * Both the status and navigation bar use transparent scrims, and SystemBarStyle.auto picks
     * light or dark icons from the current night mode.
     */
    public override fun goEdgeToEdge() {
        val layoutChangeListener = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        enableEdgeToEdge(layoutChangeListener, layoutChangeListener)
    }

    public fun dismissOrFinish() {
        if (isLandscape()) {
            // Slide the sheet out of the screen, the listener finishes the activity
            val translationYNoGesture = contentView.height.toFloat()
            val root: View = ActivityCompat.requireViewById(this, android.R.id.content)
            val contentView = (root as ViewGroup).getChildAt(0)
            val equilibriumPosition = translationYNoGesture
            val spring =
                contentView.getSpring(DynamicAnimation.TRANSLATION_Y)
            // Runs once the spring settles, so the activity closes only after the slide ends.
            spring.doOnEnd { RatingScreenInitializer(this, 1).invoke() }
            spring.animateToFinalPosition(equilibriumPosition)
        } else {
            finish()
            // Outside bottom-sheet mode the activity finishes at once with a custom transition
            // pair.
            overridePendingTransition(2130772018, 2130772019)
        }
    }

    public val contentView: View
        get() = contentViewLazy.value

    public val config: RatingConfig
        get() = viewState.value

    public fun getViewState(): RatingConfig {
        return viewState.value as RatingConfig
    }

    public val submitButton: RedistButton
        get() = submitButtonView.value as RedistButton

    public val ratingSettings: DefaultRatingSettings
        get() = ratingBar.value as DefaultRatingSettings

    @Suppress("UNCHECKED_CAST")
    public val starViews: List<StarView>
        get() = starViewList.value as List<StarView>

    public fun updateRatedUi() {
        // Cancels the job launched in onCreate before the visibility changes below are applied.
        pendingJob?.cancel(null)
        (titleText.value as TextView).setVisibility(View.INVISIBLE)
        (primaryText.value as TextView).setVisibility(View.VISIBLE)
        (resultText.value as TextView).setVisibility(View.VISIBLE)
        (footerView.value as View).setVisibility(View.INVISIBLE)
        (ratingImage.value as ImageView).setVisibility(View.VISIBLE)
        // With currentRating 3, Star1 to Star3 are selected through post, so selection runs on a
        // later frame, and takeLast(2) deselects Star4 and Star5.
        for (view in starViews.take(currentRating)) {
            view.post { view.select() }
        }
        for (starView in starViews.takeLast(starViews.size - currentRating)) {
            starView.deselect()
        }
        // The extra highlight on Star5 applies only to a full score in normal mode, not in
        // fiveStarOnly mode.
        if (currentRating == 5 && !getViewState().fiveStarOnly) {
            (lastStarView.value as StarView).highlight()
        }
        // In normal mode the image follows the rating; fiveStarOnly mode always shows one fixed
        // drawable.
        if (!getViewState().fiveStarOnly) {
            (ratingImage.value as ImageView).setImageResource(GeoFormatter.imageFor(currentRating))
        } else {
            (ratingImage.value as ImageView).setImageResource(2131231290)
        }
        (primaryText.value as TextView).setText(GeoFormatter.titleFor(currentRating))
        (resultText.value as TextView).setText(GeoFormatter.descriptionFor(currentRating))
        // Resolve the store from the package name passed in the store intent
        val storePackageName = getViewState().storeIntent.getStringExtra("store_package")
        // first throws NoSuchElementException when no Store entry has that package name. A missing
        // extra gives null, which the when below turns into an error, so a storeIntent without a
        // known store_package stops this method.
        val store = if (storePackageName != null) {
            Store.entries.first { it.packageName == storePackageName }
        } else {
            null
        }
        val storeName = when (store) {
            Store.GOOGLE_PLAY -> "Google Play"
            Store.APP_GALLERY -> "AppGallery"
            else -> error("Unknown store!")
        }
        // The string from buttonTextFor takes the store name as its format argument, such as
        // "Google Play" or "AppGallery".
        submitButton.text = getString(GeoFormatter.buttonTextFor(currentRating), storeName)
    }

    /**
     * True only when the orientation is not landscape and the config sets bottomSheetLayout. This
     * flag picks the layout, the corner rounding, the toolbar listener, the inset padding and the
     * spring dismissal.
     */
    public fun isLandscape(): Boolean {
        return (getResources().configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                && getViewState().bottomSheetLayout)
    }

    /**
     * Back presses take the same path as other closes, so bottom-sheet mode slides out instead of
     * finishing at once.
     */
    public override fun onBackPressed() {
        dismissOrFinish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate and setContentView so that inflation
        // uses them. true maps to 2, false maps to 1, and null leaves the delegate's mode
        // unchanged.
        val theme = getViewState().isDarkTheme
        if (theme != null) {
            getDelegate().setLocalNightMode(if (theme) 2 else 1)
        }
        setTheme(getViewState().styleResId)
        // The orientation request is skipped on API 26.
        if (getViewState().forcePortraitOrientation && Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(7)
        }
        super.onCreate(savedInstanceState)
        setContentView(if (isLandscape()) 2131558441 else 2131558440)
        val viewState = getViewState()
        ratingFlow.configure(
            this,
            viewState.isVibrationEnabled,
            viewState.isSoundEnabled
        )
        // A ColorDrawable of 0 makes the window background transparent, so only the rounded
        // content background set below shows.
        getWindow().setBackgroundDrawable(ColorDrawable(0))
        // In bottom-sheet mode on API 26 and up, isAppearanceLightNavigationBars true asks for
        // dark navigation-bar icons.
        if (isLandscape() && Build.VERSION.SDK_INT >= 26) {
            val window = getWindow()
            WindowInsetsControllerCompat(
                window,
                getWindow().getDecorView()
            ).isAppearanceLightNavigationBars = true
        }
        val focus: View = ActivityCompat.requireViewById(this, R.id.Focus)
        // The focus view, toolbar, submit button and stars all get RatingClickListener, told apart
        // by the integer argument 0 to 3.
        focus.setOnClickListener(RatingClickListener(this, 0))
        val titleView = titleText.value as TextView
        // Resolve the theme's font family
        val value = TypedValue()
        ColorResolver.resolveAttribute(this, android.R.attr.fontFamily, value, true)
        val resourceId = value.resourceId
        // A resolved type of 0 falls back to Typeface.DEFAULT. A resource id loads that font, and
        // a null font throws. Otherwise the attribute string is used as a family name. ViewUtils2
        // then adjusts the result with Size2.Small.
        titleView.setTypeface(
            ViewUtils2.applyTypefaceWeight(
                this,
                if (value.type == 0) Typeface.DEFAULT else if (resourceId != 0) {
                    ResourcesCompat.getFont(this, resourceId) ?: error("Required value was null.")
                } else {
                    Typeface.create(value.string.toString(), 0)
                },
                Size2.Small
            )
        )
        if (isLandscape()) {
            val toolbar: View = ActivityCompat.requireViewById(this, R.id.toolbar)
            (toolbar as MaterialToolbar).setNavigationOnClickListener(RatingClickListener(this, 1))
        }
        // A restored rating takes priority. A fresh launch starts at 5 in fiveStarOnly mode and at
        // the default otherwise.
        if (savedInstanceState != null) {
            currentRating = savedInstanceState.getInt("CURRENT_RATING", RatingThemeDefaults.defaultTheme)
        } else {
            currentRating = if (getViewState().fiveStarOnly) 5 else RatingThemeDefaults.defaultTheme
        }
        // Submit starts enabled only when the rating already differs from the default, for example
        // after a restore or in fiveStarOnly mode.
        submitButton.setEnabled(!RatingUtils.areEqual(currentRating, RatingThemeDefaults.defaultTheme))
        submitButton.setOnClickListener(RatingClickListener(this, 2))
        // fiveStarOnly mode draws the rated UI at once and attaches no star listeners; otherwise
        // only a restored non-default rating is drawn again here.
        if (getViewState().fiveStarOnly) {
            updateRatedUi()
        } else {
            for (view in starViews) {
                view.setOnClickListener(RatingClickListener(this, 3))
            }
            if (savedInstanceState != null && !RatingUtils.areEqual(currentRating, RatingThemeDefaults.defaultTheme)) {
                updateRatedUi()
            }
        }
        contentView.setClickable(true)
        val view = contentView
        // The corner radius is 16dp converted with system display metrics, for example 32px at
        // density 2.0; bottom-sheet mode rounds only the top two corners.
        val builder = ShapeAppearanceModel.builder()
        if (isLandscape()) {
            builder.setTopRightCorner(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
            builder.setTopLeftCorner(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
        } else {
            builder.setAllCorners(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
        }
        val materialShapeDrawable = MaterialShapeDrawable(builder.build())
        materialShapeDrawable.setFillColor(android.content.res.ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.rate_dialog_background, Color.WHITE)))
        view.setBackground(materialShapeDrawable)
        // Registers TranslateInOnLayout on the first child of android.R.id.content, the same view
        // that dismissOrFinish springs out.
        if (isLandscape()) {
            val root: View = ActivityCompat.requireViewById(this, android.R.id.content)
            val childAt = (root as ViewGroup).getChildAt(0)
            childAt
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(TranslateInOnLayout(childAt, this))
        }
        if (isLandscape()) {
            contentView.doOnApplyWindowInsets(InsetsPaddingApplier(4))
        }
        // Outside bottom-sheet mode in landscape, the container width is capped at 500dp, for
        // example 1500px at density 3.0.
        if (!isLandscape()) {
            val configuration = getResources().getConfiguration()
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                requireViewById<ConstraintLayout>(R.id.Container)
                    .setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500.0f, Resources.getSystem().displayMetrics).roundToInt())
        }
        // The sequence runs only while nothing is rated in normal mode; its Job is kept so that
        // updateRatedUi can cancel it.
        if (!getViewState().fiveStarOnly && RatingUtils.areEqual(currentRating, RatingThemeDefaults.defaultTheme)) {
            pendingJob = lifecycleScope.launch { ExitAnimationSequence(this@EmpowerRatingScreen).run2() }
            // Clearing the field on completion lets updateRatedUi's safe call skip a finished job.
            pendingJob?.invokeOnCompletion { pendingJob = null }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key and default that onCreate reads, so the chosen rating survives
        // recreation.
        outState.putInt("CURRENT_RATING", currentRating)
        super.onSaveInstanceState(outState)
    }
}
