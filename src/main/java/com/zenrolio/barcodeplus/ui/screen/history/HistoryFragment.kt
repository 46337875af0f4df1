package com.zenrolio.barcodeplus.ui.screen.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentHistoryBinding
import com.google.android.material.tabs.TabLayoutMediator
import compat.ColorCompat
import ui.history.SubscriptionPagerAdapter

class HistoryFragment : Fragment(R.layout.fragment_history) {

    private val binding: FragmentHistoryBinding
        get() = FragmentHistoryBinding.bind(requireView())
    /**
     * Lazy because requireContext throws until the fragment is attached, and property initialisers
     * run at construction.
     */
    private val defaultTabColor by lazy { ColorCompat.getColor(requireContext(), R.color.md_theme_onSurface) }
    private val highlightTabColor by lazy { ColorCompat.getColor(requireContext(), R.color.md_theme_error) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = SubscriptionPagerAdapter(this)
        binding.pager.adapter = pagerAdapter
        // TabLayoutMediator needs the pager's adapter set before attach(). Titles come from the
        // same adapter so tabs match pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(pagerAdapter.getTabTitle(position))
        }.attach()

        binding.tabLayout.setSelectedTabIndicatorColor(defaultTabColor)
    }

    /** The indicator switches to the error colour while deletion is shown. */
    fun setDeleteVisible(deleteVisible: Boolean) {
        val color = if (deleteVisible) highlightTabColor else defaultTabColor
        binding.tabLayout.setSelectedTabIndicatorColor(color)
    }

    companion object
}
