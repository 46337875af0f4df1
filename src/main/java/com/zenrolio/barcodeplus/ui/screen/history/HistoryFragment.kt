/*
 * Hosts the history screen: a pager whose tab titles come from the pager adapter, and a tab
 * indicator whose color follows the activity-scoped view model's selection mode. The flow is
 * collected in the view lifecycle scope, so collection ends when the fragment's view is destroyed.
 */
package com.zenrolio.barcodeplus.ui.screen.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentHistoryBinding
import com.google.android.material.tabs.TabLayoutMediator
import compat.ColorCompat
import ui.history.SubscriptionPagerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.barcode.screen.BarcodeListViewModel

class HistoryFragment : Fragment(R.layout.fragment_history) {

    private val viewModel by activityViewModels<BarcodeListViewModel>()
    /**
     * Each access binds the current view again, and it works only while the view exists, because
     * requireView throws otherwise.
     */
    private val binding: FragmentHistoryBinding
        get() = FragmentHistoryBinding.bind(requireView())
    /**
     * These are lazy because requireContext throws before the fragment is attached, and the colors
     * are first read in onViewCreated.
     */
    private val defaultTabColor by lazy { ColorCompat.getColor(requireContext(), R.color.md_theme_onSurface) }
    private val highlightTabColor by lazy { ColorCompat.getColor(requireContext(), R.color.md_theme_error) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = SubscriptionPagerAdapter(this)
        binding.pager.adapter = pagerAdapter
        // attach() creates the tabs from the adapter and keeps tab selection and pager position in
        // sync.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(pagerAdapter.getTabTitle(position))
        }.attach()

        // The delete button shows in the screen's selection mode.
        viewModel.selectionMode
            .onEach { deleteVisible ->
                val color = if (deleteVisible) highlightTabColor else defaultTabColor
                // The indicator uses the error color while selection mode is on and the onSurface
                // color otherwise.
                binding.tabLayout.setSelectedTabIndicatorColor(color)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object
}
