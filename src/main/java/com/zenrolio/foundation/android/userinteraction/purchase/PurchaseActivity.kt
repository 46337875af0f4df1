/*
 * Shows a purchase screen whose night mode, theme, orientation lock, sounds, feature texts and
 * placement come from a lazily created configuration object. onCreate applies the appearance
 * settings before super.onCreate, wires the close, purchase and restore buttons, sizes the banner
 * image, and fills the features as inflated rows in landscape or through an adapter otherwise. It
 * then observes the purchase manager's status and logs an open event. finish reports the purchased
 * flag and the placement to the caller.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import analytics.AnalyticsEvent
import analytics.EventParam
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding
import app.purchase.PurchaseConfigLoader
import viewbinding.viewBinding
import display.ScreenRatio
import haptics.feedback.ClickFeedbackController
import app.barcode.design.InsetsPaddingApplier
import app.main.LocalizedActivity
import app.logging.Logging
import app.purchase.ActivityViewFinder
import purchase.FeatureAdapter
import app.purchase.PurchaseClickListener
import purchase.PurchaseFeature
import app.purchase.PurchaseFlowListener
import app.purchase.ViewBindingFunction
import app.purchase2.PurchaseManager
import screen.getScreenMetrics
import app.viewbinding.ActivityViewBinder
import viewutils.applyWindowInsetsAsPadding
import java.util.Calendar

public class PurchaseActivity: LocalizedActivity(R.layout.activity_purchase) {
    val binding: ActivityPurchaseBinding by viewBinding(
        ViewBindingFunction(
            ActivityViewBinder(ActivityPurchaseBinding::class.java, ActivityViewFinder(-1, this))
        )
    )
    val viewModel by lazy(PurchaseConfigLoader(this, 3))
    val purchaseTracker = ClickFeedbackController()
    val openTimeMillis = Calendar.getInstance().timeInMillis
    var purchased = false

    public override fun finish() {
        // The result is set before super.finish so that the caller receives the flag and the
        // placement.
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(EXTRA_PURCHASED, purchased)
                putExtra(EXTRA_PLACEMENT, viewModel.placement)
            }
        )
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // When darkTheme is null, the night mode is left unchanged.
        viewModel.darkTheme?.let {
            delegate.setLocalNightMode(if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Night mode, theme and orientation are set before super.onCreate so that the views are
        // created under them.
        val themeId = viewModel.theme
        setTheme(themeId)
        if (viewModel.lockOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, turning haptics and sound on or off from the configuration.
        purchaseTracker.configure(
            context = this,
            hapticEnabled = viewModel.vibrationEnabled,
            audioEnabled = viewModel.soundEnabled,
        )

        binding.closeButtonContainer.applyWindowInsetsAsPadding(InsetsPaddingApplier(2))

        binding.closeButton.setOnClickListener(PurchaseClickListener(this, 0))
        binding.purchaseButton.setOnClickListener(PurchaseClickListener(this, 1))
        binding.restoreButton.setOnClickListener(PurchaseClickListener(this, 2))

        configureBennerImageSize()

        // Feature 1 is always shown. Feature 2 is dropped only when both its title and text are
        // blank, and listOfNotNull removes it. Feature 3 falls back to a formatted string with the
        // currency when its text is blank. So the list has two or three items.
        val features = viewModel.run {
            listOfNotNull(
                PurchaseFeature(
                    title = getString(R.string.feature_1),
                    text = getString(R.string.feature_1_text)
                ),
                PurchaseFeature(
                    title = feature2Title,
                    text = feature2Text
                ).takeUnless { feature2Title.isBlank() && feature2Text.isBlank() },
                PurchaseFeature(
                    title = getString(R.string.feature_3),
                    text = feature3Text.ifBlank {
                        getString(R.string.feature_3_text, getString(currency))
                    }
                )
            )
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val list = binding.featuresContainer
            // The container is null when the current layout lacks it, and then no feature rows are
            // added.
            if (list != null) {
                val inflater = LayoutInflater.from(this)
                val featureItemViewResourceId = R.layout.item_feature
                for (feature in features) {
                    val itemView =
                        inflater.inflate(featureItemViewResourceId, list, false)

                    itemView.requireViewById<TextView>(R.id.tvTitle).text = feature.title
                    itemView.requireViewById<TextView>(R.id.tvDescription).text = feature.text

                    // Adding at childCount appends, which keeps the rows in feature order.
                    list.addView(itemView, list.childCount)
                }
            }
        } else {
            // The portrait layout shows the same features through an adapter, and the call is
            // skipped when the list view is absent.
            binding.featuresList?.adapter = FeatureAdapter(features)
        }

        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.root.applyWindowInsetsAsPadding(InsetsPaddingApplier(3))
        }

        // Status updates are tied to this activity as the lifecycle owner.
        PurchaseManager.getInstance().observeStatus(this, PurchaseFlowListener(this))
        Logging.logEvent(
            AnalyticsEvent("PurchaseOpen", EventParam("placement", viewModel.placement))
        )
    }

    private fun configureBennerImageSize() {
        val metrics = getScreenMetrics(this)
        // Screens narrower than 600 dp count as phones. A phone with an aspect ratio between
        // MEDIUM and LARGE gives the image 25% of the constrained height, taller screens 30% and
        // shorter ones 20%.
        val isPhone = metrics.sizeDp.width < 600
        if (isPhone) {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = when {
                    metrics.aspectRatio >= ScreenRatio.LARGE ->
                        0.3f
                    metrics.aspectRatio >= ScreenRatio.MEDIUM ->
                        0.25f
                    else ->
                        0.2f
                }
            }
        } else {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Wider screens always use 33%.
                matchConstraintPercentHeight = 0.33f
            }
        }
    }

    public companion object {
        /**
         * Keys under which finish stores its results in the result intent.
         */
        private const val EXTRA_PURCHASED = "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED"
        private const val EXTRA_PLACEMENT = "com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT"
    }
}
