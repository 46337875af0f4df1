/*
 * Shows a rating sheet that reads a RatingConfig from the "KEY_CONFIG" intent extra, applies its
 * night mode and theme, then slides the sheet up from below once the first layout is done. Tapping
 * a star, or the posted auto-pick of the fifth star in preselected mode, runs selectStar.
 * selectStar tints the stars, swaps the face image and message, and applies constraint changes to
 * the root. The back press, the close button, the bottom button and the five-star auto-advance all
 * end in slideOutScreen, which finishes the activity only after the slide-down spring ends.
 * selectedRating and autoAdvanceJob are the state shared between these paths.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingBinding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import delegates.activityViewBinding
import helpers.ThemeHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import rating.RatingConfig
import rating.RatingContent
import transitions.RatingTransition
import utils.createSpringAnimation
import utils.doOnEnd
import utils.resolveColor
import viewbinding.BindingFactory

public class RatingScreen : BaseActivity(R.layout.activity_rating) {

    /**
     * Binds to the first child of the window's content view, so the binding can only be used after
     * super.onCreate has set the content.
     */
    private val binding: ActivityRatingBinding by run {
        val bindingFactory = BindingFactory(ActivityRatingBinding::class.java) {
            findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        }
        activityViewBinding(this) { bindingFactory.bind(it) }
    }

    private val highStarColor by lazy { ContextCompat.getColor(this, R.color.rating_star_high) }
    private val lowStarColor by lazy { ContextCompat.getColor(this, R.color.rating_star_low) }
    private val defaultStarColor by lazy { ContextCompat.getColor(this, R.color.rating_star) }

    /**
     * -1 means no star is chosen yet; chosen values run from 1 to 5, matching the ratingContent
     * keys and the stars' positions.
     */
    private var selectedRating = -1

    /**
     * Keyed by rating; getValue in selectStar throws for any key outside 1 to 5.
     */
    private val ratingContent = mapOf(
        1 to RatingContent(R.drawable.ic_angry, R.string.dismal_message),
        2 to RatingContent(R.drawable.ic_disappointed, R.string.satisfactory_message),
        3 to RatingContent(R.drawable.ic_blushing_face, R.string.great_message),
        4 to RatingContent(R.drawable.ic_smiling_face_with_heart_eyes, R.string.love_this_message),
        5 to RatingContent(R.drawable.ic_mind_blowing, R.string.mind_blowing_message)
    )

    /**
     * Read on first access; the unchecked cast throws if the extra is absent or of another type.
     */
    private val config: RatingConfig by lazy {
        @Suppress("DEPRECATION")
        intent.extras?.get("KEY_CONFIG") as RatingConfig
    }
    private val contentDelegate = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(android.R.id.content) }

    private val themeHelper = ThemeHelper()

    /**
     * Kept so that picking five stars again while an earlier auto-advance is still active doesn't
     * start a second one.
     */
    private var autoAdvanceJob: Job? = null

    /**
     * Built anew on each access; the order star1 to star5 makes a star's index plus one equal to
     * its rating.
     */
    private val starImages: List<ImageView>
        get() = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)

    private fun slideOutScreen() {
        // The sheet's own height is the distance that moves it fully below its resting place, the
        // same offset the entrance starts from.
        val destination = binding.backgroundView.height.toFloat()
        val animation = binding.root.createSpringAnimation(DynamicAnimation.TRANSLATION_Y)
        animation.doOnEnd { finish() }
        animation.animateToFinalPosition(destination)
    }

    override fun onBackPressed() {
        slideOutScreen()
    }

    /**
     * Night mode and theme are set before super.onCreate so that the layout inflated there picks
     * them up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 23 with no config, super.onCreate is still called because an Activity must call
        // it before returning, and then the screen closes at once.
        if (Build.VERSION.SDK_INT == 23 && !intent.hasExtra("KEY_CONFIG")) {
            ErrorLogger.log("RD-1251", IllegalStateException("No rating config in intent"))
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // Portrait is forced when the config asks for it, except on API 26.
        if (Build.VERSION.SDK_INT != 26 && config.forcePortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        delegate.setLocalNightMode(
            if (config.isDarkTheme) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )

        setTheme(config.styleResId)

        super.onCreate(savedInstanceState)

        themeHelper.setup(config.isVibrationEnabled, config.isSoundEnabled)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.closeButton.setOnClickListener { slideOutScreen() }

        // In preselected mode the stars get no click listeners, so the posted auto-pick below is
        // the only selection.
        if (!config.isFiveStarPreselected) {
            starImages.forEach { it.setOnClickListener(::selectStar) }
        }

        // Only the two top corners are rounded, by 30dp converted with the system display metrics;
        // the bottom corners stay square.
        binding.backgroundView.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(
                    CornerFamily.ROUNDED,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)
                )
                .setTopRightCorner(
                    CornerFamily.ROUNDED,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)
                )
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(resolveColor(R.attr.rate_dialog_background))
        }

        // Waits for star5's size; for example a 40×40 px star makes the fireworks view 100×100 px.
        binding.star5.doOnLayout {
            binding.fireworks.updateLayoutParams {
                height = (it.height * 2.5f).toInt()
                width = (it.width * 2.5f).toInt()
            }
        }

        binding.button.clickListener = View.OnClickListener { slideOutScreen() }

        val root = binding.root
        // Runs once: the listener removes itself at the first layout, the one point where
        // backgroundView's measured height is known. It then pushes the root down by that height
        // and springs it back to 0.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                root.translationY = binding.backgroundView.height.toFloat()
                root.createSpringAnimation(DynamicAnimation.TRANSLATION_Y).animateToFinalPosition(0f)
            }
        })

        if (config.isFiveStarPreselected) {
            // Posted so the pick runs after the views are attached and laid out.
            binding.star5.post { selectStar(binding.star5) }
        }
    }

    private fun selectStar(view: View) {
        // A second tap on the already chosen star returns early, so the tint, the text and the
        // transition are not redone.
        val newRating = starImages.indexOf(view) + 1

        if (selectedRating == newRating) {
            return
        }

        selectedRating = newRating

        // Starts from the root's current constraints; the visibility changes gathered here take
        // effect only at applyTo below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.setVisibility(R.id.studieLogoImageView, View.INVISIBLE)
        constraintSet.setVisibility(R.id.header, View.INVISIBLE)

        constraintSet.setVisibility(R.id.starsContainer, View.VISIBLE)
        constraintSet.setVisibility(R.id.faceImage, View.VISIBLE)
        constraintSet.setVisibility(R.id.den, View.VISIBLE)

        // For example, rating 3 tints star1 to star3 with highStarColor, because 3 is not below 3,
        // and clears star4 and star5.
        for (star in starImages.subList(0, selectedRating)) {
            star.post { star.setColorFilter(getSelectedColor()) }
        }

        for (star in starImages.takeLast(starImages.size - selectedRating)) {
            star.clearColorFilter()
        }

        // Only a five-star pick made by the user starts this; after 500 ms the sheet slides out.
        // The job runs in lifecycleScope, which ends when the activity is destroyed.
        if (selectedRating == 5 && !config.isFiveStarPreselected && autoAdvanceJob?.isActive != true) {
            autoAdvanceJob = lifecycleScope.launch {
                delay(500L)
                slideOutScreen()
            }
        }

        if (!config.isFiveStarPreselected) {
            binding.faceImage.setImageResource(ratingContent.getValue(selectedRating).image)
        } else {
            binding.faceImage.setImageResource(R.drawable.ic_mind_blowing)
        }

        if (config.isFiveStarPreselected) {
            // The string resource carries Annotation spans; positions are read from the original
            // text while the colour spans go onto the copy.
            val text = SpannableString(getText(R.string.brand_color_string_placeholder))
            val annotations = text.getSpans(0, text.length, Annotation::class.java)
            val brandColorText = SpannableString(text)
            // Colour the parts of the text marked with a color="colorAccent" annotation
            for (annotation in annotations) {
                if (annotation.key == "color" && annotation.value == "colorAccent") {
                    brandColorText.setSpan(
                        ForegroundColorSpan(resolveColor(R.attr.colorAccent)),
                        text.getSpanStart(annotation),
                        text.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The summary is the brand-coloured line, a newline, then the compact message.
            binding.summaryText.text = TextUtils.concat(
                brandColorText,
                "\n",
                getString(R.string.compact_mind_blowing_message)
            )
        } else {
            binding.messageText.setText(ratingContent.getValue(selectedRating).message)
        }

        // Ratings 1 and 2 get lowStarColor; ratings 3 to 5 use defaultStarColor here, not the
        // highStarColor the stars get.
        binding.messageText.setTextColor(
            when (selectedRating) {
                1, 2 -> getSelectedColor()
                else -> defaultStarColor
            }
        )

        if (config.isFiveStarPreselected) {
            // This overrides the VISIBLE set for starsContainer earlier, because the last
            // setVisibility on an id before applyTo wins.
            constraintSet.setVisibility(R.id.starsContainer, View.GONE)
            constraintSet.setVisibility(R.id.appName, View.VISIBLE)
        }

        constraintSet.applyTo(binding.root)

        val transition = RatingTransition()
        TransitionManager.beginDelayedTransition(binding.root, transition)
    }

    private fun getSelectedColor(): Int {
        // Ratings below 3 use lowStarColor: 2 gives the low colour, 3 gives the high one.
        return if (selectedRating < 3) lowStarColor else highStarColor
    }

    companion object
}
