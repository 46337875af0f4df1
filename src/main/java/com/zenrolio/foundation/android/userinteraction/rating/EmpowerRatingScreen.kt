package com.zenrolio.foundation.android.userinteraction.rating

import A9.IndexedRunnable
import B4.SpringUtils
import C5.InsetsPaddingApplier
import C5.SwitchLambda
import D.GeoFormatter
import E9.LazyFactory
import E9.LazyValue2
import F2.ValueAnimator2
import F7.ActivityViewListSupplier
import F7.ActivityViewSupplierA
import F7.ActivityViewSupplierB
import F7.ActivityViewSupplierC
import F7.ActivityViewSupplierD
import F7.ActivityViewSupplierE
import F7.ActivityViewSupplierF
import F7.ActivityViewSupplierG
import F7.ActivityViewSupplierH
import F7.ActivityViewSupplierI
import F7.ActivityViewSupplierJ
import F7.ActivityViewSupplierK
import F7.ConfigProvider
import F7.DefaultRatingSettings
import F7.DescriptionViewLazy
import F7.ExitAnimationSequence
import F7.RatingClickListener
import F7.RatingConfig
import F7.RatingScreenInitializer
import F7.RatingThemeDefaults
import F7.RatingUtils
import F7.TitleViewLazy
import F7.TranslateInOnLayout
import G9.CoroutineLauncher
import H.ViewUtils2
import J4.Size2
import M6.LocalizedActivity
import R9.DensityUtils
import aa.CoroutineJob
import aa.DateUtils
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import b2.ActivityViewFinder
import app.backpress.BarStyleFactory
import app.backpress.EdgeToEdgeHelper
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import e2.FontResources
import haptics.feedback.ClickFeedbackController
import app.purchase2.Store
import app.scanner3.ColorResolver
import p1.Failures
import app.config2.InsetsController

public class EmpowerRatingScreen : LocalizedActivity() {

    public companion object {
        @JvmField
        public var shouldShowPrompt: Boolean = false
    }

    private var pendingJob: CoroutineJob? = null
    private val lazyTitleText = LazyFactory.create(TitleViewLazy(this, 2131100530))
    private val lazyDescriptionText =
        LazyFactory.create(DescriptionViewLazy(this, 2131100529))
    private var currentRating: Int = RatingThemeDefaults.getDefaultTheme()
    private val starViews = ColorResolver.unsafeLazy(ActivityViewListSupplier(this, intArrayOf(R.id.Star1, R.id.Star2, R.id.Star3, R.id.Star4, R.id.Star5)))
    private val lastStarView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierC(this, R.id.Star5))
    private val ratingImage: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierD(this, R.id.RatingImage))
    private val headerView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierE(this, R.id.Header))
    private val descriptionView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierF(this, R.id.DescriptionLayout))
    private val submitButton: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierG(this, R.id.Button))
    private val feedbackView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierH(this, R.id.Feedback))
    private val contentView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierI(this, R.id.Content))
    private val titleText: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierJ(this, R.id.TitleText))
    private val primaryText: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierK(this, R.id.PrimaryText))
    private val resultText: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierA(this, R.id.ResultText))
    private val footerView: LazyValue2 = ColorResolver.unsafeLazy(ActivityViewSupplierB(this, R.id.Footer))
    private val viewState = LazyFactory.create(ConfigProvider(this, "KEY_CONFIG"))
    private val ratingBar = ColorResolver.unsafeLazy(RatingScreenInitializer(this, 0))
    private val ratingFlow = ClickFeedbackController()

    public override fun goEdgeToEdge() {
        val layoutChangeListener = BarStyleFactory.create()
        EdgeToEdgeHelper.enable(this, layoutChangeListener, layoutChangeListener)
    }

    public fun dismissOrFinish() {
        if (isLandscape()) {
            // Slide the sheet out of the screen, the listener finishes the activity
            val translationYNoGesture = getContentView().height.toFloat()
            val root: View = ActivityViewFinder.requireViewById(this, android.R.id.content)
            val contentView = (root as ViewGroup).getChildAt(0)
            val equilibriumPosition = translationYNoGesture
            val spring =
                SpringUtils.getSpring(contentView, ValueAnimator2.TRANSLATION_Y)
            SpringUtils.addEndListener(spring, RatingScreenInitializer(this, 1))
            spring.animateTo(equilibriumPosition)
        } else {
            finish()
            // The transition override must follow finish() to apply to this exit.
            overridePendingTransition(2130772018, 2130772019)
        }
    }

    public fun getContentView(): View {
        return contentView.value as View
    }

    public fun getViewState(): RatingConfig {
        return viewState.value as RatingConfig
    }

    public fun getSubmitButton(): RedistButton {
        return submitButton.value as RedistButton
    }

    public fun getRatingBar(): DefaultRatingSettings {
        return ratingBar.value as DefaultRatingSettings
    }

    public fun getStarViews(): List<StarView> {
        return starViews.value as List<StarView>
    }

    public fun updateRatedUi() {
        // Stops the intro sequence so it cannot animate over the rated state.
        pendingJob?.cancel(null)
        (titleText.value as TextView).setVisibility(View.INVISIBLE)
        (primaryText.value as TextView).setVisibility(View.VISIBLE)
        (resultText.value as TextView).setVisibility(View.VISIBLE)
        (footerView.value as View).setVisibility(View.INVISIBLE)
        (ratingImage.value as ImageView).setVisibility(View.VISIBLE)
        for (view in getStarViews().take(currentRating)) {
            view.post(IndexedRunnable(11, view, this))
        }
        // Deselects the stars past the rating, e.g. rating 3 of 5 deselects the last 2. A rating
        // above the star count makes the count negative, and takeLast throws.
        for (starView in getStarViews().takeLast(getStarViews().size - currentRating)) {
            starView.deselect()
        }
        if (currentRating == 5 && !getViewState().fiveStarOnly) {
            (lastStarView.value as StarView).highlight()
        }
        if (!getViewState().fiveStarOnly) {
            (ratingImage.value as ImageView).setImageResource(GeoFormatter.imageFor(currentRating))
        } else {
            (ratingImage.value as ImageView).setImageResource(2131231290)
        }
        (primaryText.value as TextView).setText(GeoFormatter.titleFor(currentRating))
        (resultText.value as TextView).setText(GeoFormatter.descriptionFor(currentRating))
        // Resolve the store from the package name passed in the store intent
        val storePackageName = getViewState().storeIntent.getStringExtra("store_package")
        val store = if (storePackageName != null) {
            // Throws NoSuchElementException when the extra names a package that matches no Store
            // entry.
            Store.entries.first { it.packageName == storePackageName }
        } else {
            null
        }
        // A missing extra leaves store null and fails here, so building the button text needs a
        // known store.
        val storeName = when (store) {
            Store.GOOGLE_PLAY -> "Google Play"
            Store.APP_GALLERY -> "AppGallery"
            else -> Failures.fail("Unknown store!")
        }
        getSubmitButton().text = getString(GeoFormatter.buttonTextFor(currentRating), storeName)
    }

    public fun isLandscape(): Boolean {
        // True when the device is not in landscape and the config enables the bottom sheet; every
        // sheet branch in this class keys off this result.
        return (getResources().configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                && getViewState().bottomSheetEnabled)
    }

    public override fun onBackPressed() {
        // Back goes through dismissOrFinish so the sheet slides out instead of closing at once.
        dismissOrFinish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme must be set before super.onCreate so the inflated layout picks them
        // up. A null darkTheme keeps the app's mode; true maps to AppCompat's MODE_NIGHT_YES (2),
        // false to MODE_NIGHT_NO (1).
        val theme = getViewState().darkTheme
        if (theme != null) {
            getDelegate().setLocalNightMode(if (theme) 2 else 1)
        }
        setTheme(getViewState().styleResId)
        if (getViewState().forcePortraitOrientation && Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(7)
        }
        super.onCreate(savedInstanceState)
        setContentView(if (isLandscape()) 2131558441 else 2131558440)
        val viewState = getViewState()
        ratingFlow.configure(
            activity = this,
            vibration = viewState.isVibrationEnabled,
            sound = viewState.isSoundEnabled
        )
        // A transparent window lets only the rounded content background show.
        getWindow().setBackgroundDrawable(ColorDrawable(0))
        if (isLandscape() && Build.VERSION.SDK_INT >= 26) {
            val window = getWindow()
            InsetsController(
                window,
                getWindow().getDecorView()
            ).setLightNavigationBars(true)
        }
        val focus: View = ActivityViewFinder.requireViewById(this, R.id.Focus)
        focus.setOnClickListener(RatingClickListener(this, 0))
        val titleView = titleText.value as TextView
        // Resolve the theme's font family
        val value = TypedValue()
        ColorResolver.resolveAttribute(this, android.R.attr.fontFamily, value, true)
        val resourceId = value.resourceId
        titleView.setTypeface(
            ViewUtils2.applyTypefaceWeight(
                this,
                if (value.type == 0) Typeface.DEFAULT else if (resourceId != 0) {
                    // A font resource that fails to load throws here instead of falling back to
                    // the default.
                    FontResources.getFont(this, resourceId) ?: error("Required value was null.")
                } else {
                    Typeface.create(value.string.toString(), 0)
                },
                Size2.Small
            )
        )
        if (isLandscape()) {
            val toolbar: View = ActivityViewFinder.requireViewById(this, R.id.toolbar)
            (toolbar as MaterialToolbar).setNavigationOnClickListener(RatingClickListener(this, 1))
        }
        if (savedInstanceState != null) {
            // Restores the star count picked before recreation, falling back to the unrated
            // default.
            currentRating = savedInstanceState.getInt("CURRENT_RATING", RatingThemeDefaults.getDefaultTheme())
        } else {
            currentRating = if (getViewState().fiveStarOnly) 5 else RatingThemeDefaults.getDefaultTheme()
        }
        // Submit stays disabled until the rating differs from the unrated default.
        getSubmitButton().setEnabled(!RatingUtils.areEqual(currentRating, RatingThemeDefaults.getDefaultTheme()))
        getSubmitButton().setOnClickListener(RatingClickListener(this, 2))
        // Five-star-only mode shows the rated state at once and never wires star clicks.
        if (getViewState().fiveStarOnly) {
            updateRatedUi()
        } else {
            for (view in getStarViews()) {
                view.setOnClickListener(RatingClickListener(this, 3))
            }
            // A fresh start keeps the unrated layout for the intro; only a restored rating is
            // redrawn.
            if (savedInstanceState != null && !RatingUtils.areEqual(currentRating, RatingThemeDefaults.getDefaultTheme())) {
                updateRatedUi()
            }
        }
        getContentView().setClickable(true)
        val view = getContentView()
        val builder = ShapeAppearanceModel.builder()
        // The sheet rounds only its top corners by 16dp, while the dialog rounds all four.
        if (isLandscape()) {
            builder.setTopRightCorner(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
            builder.setTopLeftCorner(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
        } else {
            builder.setAllCorners(CornerFamily.ROUNDED, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics))
        }
        val materialShapeDrawable = MaterialShapeDrawable(builder.build())
        materialShapeDrawable.setFillColor(ColorResolver.resolveColor(this, 2130968898))
        view.setBackground(materialShapeDrawable)
        // The sheet content slides in once its layout has been measured.
        if (isLandscape()) {
            val root: View = ActivityViewFinder.requireViewById(this, android.R.id.content)
            val childAt = (root as ViewGroup).getChildAt(0)
            childAt
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(TranslateInOnLayout(childAt, this))
        }
        if (isLandscape()) {
            DateUtils.applyInsetsListener(getContentView(), InsetsPaddingApplier(4))
        }
        if (!isLandscape()) {
            val configuration = getResources().getConfiguration()
            // In landscape dialog mode the container is capped at 500dp wide.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                findViewById<ConstraintLayout>(R.id.Container)
                    .setMaxWidth(DensityUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500.0f, Resources.getSystem().displayMetrics)))
        }
        // The intro sequence runs only while no rating is chosen; updateRatedUi cancels it when a
        // star is picked.
        if (!getViewState().fiveStarOnly && RatingUtils.areEqual(currentRating, RatingThemeDefaults.getDefaultTheme())) {
            pendingJob = CoroutineLauncher.launch(
                lifecycleScope,
                null,
                null,
                ExitAnimationSequence(this, null),
                3
            )
            pendingJob?.invokeOnCompletion(SwitchLambda(this, 3))
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Saved so a recreated screen restores the chosen stars instead of the default.
        outState.putInt("CURRENT_RATING", currentRating)
        super.onSaveInstanceState(outState)
    }
}
