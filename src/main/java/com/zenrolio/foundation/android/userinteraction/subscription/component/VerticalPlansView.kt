/*
 * Runs three HorizontalPlanButtons as a single-choice group, mapping the yearly, monthly and
 * lifetime buttons by position to offerings 0, 1 and 2. A click clears every button, selects the
 * clicked one and reports the offering at its index through onPlanSelected. selectedIndex reads
 * the choice back from the buttons' selected flags.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewVerticalPlansBinding
import java.text.NumberFormat
import offering.Offering
import util.createNumberFormat
import util.viewBinding

class VerticalPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onPlanSelected: ((Offering) -> Unit)? = null
    var onAction: (() -> Unit)? = null

    /**
     * Always shows exactly two decimals, so 4.5 formats as 4.50; grouping and locale come from
     * createNumberFormat.
     */
    val priceFormat: NumberFormat = createNumberFormat().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    val binding by viewBinding { ViewVerticalPlansBinding.bind(this) }
    /**
     * Indexed by button position, so a click on the lifetime button reads offerings[2].
     */
    var offerings: List<Offering> = emptyList()

    fun selectedIndex(): Int = with(binding) {
        listOf(yearlyButton, monthlyButton, lifetimeButton)
            .indexOfFirst(HorizontalPlanButton::isSelected)
    }

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(R.layout.view_vertical_plans, this, true))

        binding.yearlyButton.setOnClickListener {
            selectPlanButton(it as HorizontalPlanButton)
        }

        binding.monthlyButton.setOnClickListener {
            selectPlanButton(it as HorizontalPlanButton)
        }

        binding.lifetimeButton.setOnClickListener {
            selectPlanButton(it as HorizontalPlanButton)
        }
    }

    fun selectPlanButton(planButton: HorizontalPlanButton) {
        with(binding) {
            yearlyButton.isSelected = false
            monthlyButton.isSelected = false
            lifetimeButton.isSelected = false
            planButton.isSelected = true
            // If onPlanSelected is null, the highlight still moves but nothing is reported.
            onPlanSelected?.invoke(offerings[selectedIndex()])
        }
    }
}
