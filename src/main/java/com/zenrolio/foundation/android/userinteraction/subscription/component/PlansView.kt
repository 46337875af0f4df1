/*
 * Runs three PlanButtons as a single-choice group over offerings matched by position, so the
 * first, middle and last buttons map to offerings 0, 1 and 2. updateOfferings stores the list,
 * fills the button texts, selects the middle button and shows a pill-shaped discount badge. Each
 * accepted selection refreshes the notices, then passes the chosen offering first to the steps
 * view's listener and then to onPlanSelected. The selection is never stored separately;
 * selectedIndex reads it back from the buttons' isSelected flags.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import offering.Offering
import product.Renewal
import screen.ScreenRatio
import theme.resolveColor
import util.screenMetrics
import util.viewBinding

class PlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the chosen offering after each accepted selection, after the steps view's
     * listener.
     */
    var onPlanSelected: ((Offering) -> Unit)? = null
    var onAction: (() -> Unit)? = null

    /**
     * Compared by equality in updateOfferings, so passing an equal list skips all updates.
     */
    private var offerings: List<Offering> = emptyList()
    val binding by viewBinding { ViewPlansBinding.bind(this) }

    /**
     * Returns -1 when no button is selected yet.
     */
    fun selectedIndex(): Int = with(binding) {
        listOf(mostPopularPlanButton, second, lifetimePlanButton)
            .indexOfFirst(PlanButton::isSelected)
    }

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(R.layout.view_plans, this, true))

        binding.mostPopularPlanButton.setOnClickListener {
            selectPlanButton(it as PlanButton)
        }

        binding.second.setOnClickListener {
            selectPlanButton(it as PlanButton)
        }

        binding.lifetimePlanButton.setOnClickListener {
            selectPlanButton(it as PlanButton)
        }

        val metrics = screenMetrics(context)
        // Only screens narrower than 600dp get a ratio override; wider ones keep the layout's own
        // ratio.
        if (metrics.widthDp < 600) {
            // On narrow screens the middle plan's proportions depend on the screen ratio
            val params = binding.second.layoutParams as ConstraintLayout.LayoutParams
            // Ratios ordering after TALL get the taller 95:110 box; TALL itself and anything
            // before it get 95:81.
            params.dimensionRatio = if (metrics.aspectRatio.compareTo(ScreenRatio.TALL) > 0) "95:110" else "95:81"
            // Reassigning the params makes the ratio change take effect.
            binding.second.layoutParams = params
        }
    }

    fun selectPlanButton(planButton: PlanButton) {
        with(binding) {
            // Clicks on a button without an offering, or before offerings arrive, change nothing.
            if (listOf(mostPopularPlanButton, second, lifetimePlanButton).indexOf(planButton) < offerings.size) {
                // Clearing every button before setting one keeps exactly one selected.
                mostPopularPlanButton.isSelected = false
                second.isSelected = false
                lifetimePlanButton.isSelected = false
                planButton.isSelected = true
                // Forever renewals hide noticeForever; every other renewal shows it.
                noticeForever.visibility =
                    if (offerings[selectedIndex()].renewal is Renewal.Forever) INVISIBLE else VISIBLE
                notice.visibility =
                    if (offerings[selectedIndex()].renewal !is Renewal.NonRenewable) VISIBLE else INVISIBLE
                val trialDays = offerings[selectedIndex()].trialDays
                // The trial day count is formatted into the notice for every renewal type, even
                // when the notice is hidden.
                binding.notice.text = context.getString(R.string.subs_offering_notice_forever, trialDays)

                val step = binding.planViewSteps
                val callback = step.listener
                val offering = offerings[selectedIndex()]
                callback.invoke(offering)
                onPlanSelected?.invoke(offerings[selectedIndex()])
            }
        }
    }

    fun updateOfferings(discountPercent: Int, offerings: List<Offering>) {
        // With an equal list, even the default re-selection below is skipped.
        if (this.offerings != offerings) {
            this.offerings = offerings
            with(binding) {
                // With fewer than three offerings the texts keep their previous values.
                if (offerings.size >= 3) {
                    mostPopularPlanButton.binding.titleText.text = offerings[0].trialDaysPhrase
                    second.binding.titleText.text = offerings[1].trialDaysPhrase
                    lifetimePlanButton.binding.titleText.text = offerings[2].trialDaysPhrase
                    mostPopularPlanButton.binding.nameText.text = offerings[0].title
                    second.binding.nameText.text = offerings[1].title
                    lifetimePlanButton.binding.nameText.text = offerings[2].title
                }
                // The middle button is the default; with fewer than two offerings the index guard
                // rejects this, so the selection stays unchanged.
                selectPlanButton(second)

                with(discount) {
                    visibility = VISIBLE
                    text = this@PlansView.context.getString(R.string.subs_discount_badge, discountPercent)
                    background = MaterialShapeDrawable(
                        ShapeAppearanceModel()
                            .withCornerSize(RelativeCornerSize(0.5f))
                    ).apply {
                        fillColor = ColorStateList.valueOf(
                            resolveColor(this@PlansView.context, R.attr.subs_accentBackground)
                        )
                    }
                }
            }
        }
    }
}
