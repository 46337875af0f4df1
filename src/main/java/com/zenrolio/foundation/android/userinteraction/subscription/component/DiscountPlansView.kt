/*
 * Presents three discount plan buttons and keeps exactly one selected, reporting the chosen
 * discount offering through onSelected. update stores the regular and discount lists, writes
 * titles and subtitles into the buttons when both lists have at least three entries, and then
 * selects the middle button. Selecting clears all buttons, marks one, toggles two notices by
 * offering type, and passes that offering to the plan view and the callback.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import components.PlanLayoutListener
import helpers.screenInfo
import helpers.viewBinding
import java.util.Locale
import model.Offering
import product.Lifetime
import product.Subscription
import screen.ScreenRatios

internal class DiscountPlansView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding by viewBinding { ViewDiscountPlansBinding.bind(this) }

    /**
     * Entries map by index to the first, middle and annual buttons; their titles fill the
     * struck-through price labels.
     */
    var offerings: List<Offering> = emptyList()

    /**
     * Indexed the same way; these entries supply the shown prices and are the ones selected and
     * reported.
     */
    var discountOfferings: List<Offering> = emptyList()
    var onSelected: ((Offering) -> Unit)? = null

    init {
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_discount_plans, this, true))

        binding.btnM1.setOnClickListener { selectPlan(binding.btnM1) }
        binding.second.setOnClickListener { selectPlan(binding.second) }
        binding.btnAnnual.setOnClickListener { selectPlan(binding.btnAnnual) }

        val screenInfo = context.screenInfo
        // On screens whose smallest width is below 600, the middle button's ratio becomes 95:110
        // when the aspect ratio is at least 16x9, otherwise 95:81.
        if (screenInfo.smallestWidth < 600) {
            val lp = binding.second.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = if (screenInfo.aspectRatio >= ScreenRatios.AspectRatio16x9) {
                "95:110"
            } else {
                "95:81"
            }
            binding.second.layoutParams = lp
        }
    }

    /**
     * Returns -1 when no button is selected.
     */
    fun selectedIndex(): Int {
        return listOf(binding.btnM1, binding.second, binding.btnAnnual)
            .indexOfFirst { it.isSelected }
    }

    fun selectPlan(button: DiscountPlanButton) {
        // Does nothing until both lists hold entries and discountOfferings has one at the button's position.
        val position = listOf(binding.btnM1, binding.second, binding.btnAnnual).indexOf(button)
        if (discountOfferings.isEmpty() || offerings.isEmpty() || position !in discountOfferings.indices) return

        binding.btnM1.isSelected = false
        binding.second.isSelected = false
        binding.btnAnnual.isSelected = false

        // Once this button is the only selected one, selectedIndex equals position, which the
        // guard already checked is in range.
        button.isSelected = true
        // A Lifetime offering hides the forever notice and a Subscription hides the save notice;
        // an offering of any other type shows both.
        binding.noticeForever.visibility = if (discountOfferings[selectedIndex()].type is Lifetime) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        binding.notice.visibility = if (discountOfferings[selectedIndex()].type is Subscription) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.notice.text = context.getString(
            R.string.subscription_2_save,
            discountOfferings[selectedIndex()].savePercent
        )
        binding.planView.setPlan(discountOfferings[selectedIndex()])
        onSelected?.invoke(discountOfferings[selectedIndex()])


    }

    fun update(offerings: List<Offering>, discountOfferings: List<Offering>) {

        // Unchanged lists return early, so a repeated update does not reset the user's choice to
        // the middle plan.
        if (this.offerings == offerings && this.discountOfferings == discountOfferings) return

        this.offerings = offerings
        this.discountOfferings = discountOfferings
        // With fewer than three entries in either list the labels keep their old text.
        if (offerings.size >= 3 && discountOfferings.size >= 3) {
            binding.btnM1.binding.textPriceWithDiscount.text = offerings[0].title
            binding.second.binding.textPriceWithDiscount.text = offerings[1].title
            binding.btnAnnual.binding.textPriceWithDiscount.text = offerings[2].title

            binding.btnM1.binding.textPrice.text = discountOfferings[0].title
            binding.second.binding.textPrice.text = discountOfferings[1].title
            binding.btnAnnual.binding.textPrice.text = discountOfferings[2].title

            binding.btnM1.binding.textMonth.text = offerings[0].subtitle
            binding.second.binding.textMonth.text = offerings[1].subtitle
            binding.btnAnnual.binding.textMonth.text = offerings[2].subtitle
        }

        // The middle plan becomes the default after every changed update; selectPlan does nothing
        // if discountOfferings has fewer than two entries.
        selectPlan(binding.second)

        val language = Locale.getDefault().language.lowercase()
        // German, Hungarian and Polish get two fixed lines in the plan view; other languages
        // register a layout listener on it instead.
        if (
            language.startsWith("de")
            || language.startsWith("hu") // Hungarian
            || language.startsWith("pl") // Polish
        ) {
            binding.planView.setLines(2)
        } else {
            binding.planView.viewTreeObserver.addOnGlobalLayoutListener(PlanLayoutListener(binding.planView, this))
        }
    }
}
