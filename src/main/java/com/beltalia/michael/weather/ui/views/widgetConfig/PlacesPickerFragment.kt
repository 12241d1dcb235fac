/*
 * Shows the places from AddPlaceGroupViewModel in a vertical RecyclerView under a toolbar whose
 * navigation button goes up the navigation graph. The view model is scoped to this fragment, not
 * shared with the activity. Its cities flow is collected in the fragment's lifecycleScope, and
 * each emitted list is handed to PlacesAdapter.submitList, replacing what the list shows. Entering
 * uses a Z-axis shared-axis transition, and leaving uses a container transition with a
 * fade-through.
 */
package com.beltalia.michael.weather.ui.views.widgetConfig

import unnamed.ContainerTransition
import unnamed.FadeThroughTransition

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltalia.michael.weather.R

import unnamed.PlacesPickerBinding

import unnamed.InsetsListener

import kotlinx.coroutines.launch

import unnamed.PlacesAdapter

import unnamed.ScrollChangeListener

import unnamed.ThemeColorResolver

import com.google.android.material.transition.MaterialSharedAxis

import unnamed.ViewModelBuilder

import unnamed.AddPlaceGroupViewModel
import unnamed.getColor

class PlacesPickerFragment : Fragment() {

    lateinit var viewModel: AddPlaceGroupViewModel

    lateinit var binding: PlacesPickerBinding
    lateinit var adapter: PlacesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[AddPlaceGroupViewModel::class.java]

        // The Z axis with forward set to true gives the forward version of the shared-axis motion,
        // run over 800 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 800L
        }

        // Runs when this fragment is popped off the back stack. The outgoing content fades through
        // using FadeThroughTransition.
        returnTransition = ContainerTransition().apply {
            fadeMode = ContainerTransition.DEFAULT_FADE_MODE
            fadeThrough = FadeThroughTransition()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlacesPickerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val primaryColor = ThemeColorResolver.getColor(context, 2)
        val colorSecondary = ThemeColorResolver.getColor(context, 3)
        val colorAccent = ThemeColorResolver.getColor(context, 4)
        ThemeColorResolver.getColor(context, 5)
        val uiMode = ViewModelBuilder.resolveAttributeConfiguration(
            6, context, context, R.attr.colorSurfaceVariant, 0
        ).uiMode

        // ColorStateList.valueOf uses this one colour for every state, so the empty-list note
        // keeps the same tint whether pressed, focused or disabled.
        val colorStateList =
            ColorStateList.valueOf(primaryColor)
        binding.noPlacesNote.backgroundTintList = colorStateList

        binding.appbar.toolbarTitle.text = getString(R.string.title_place_picker)
        // navigateUp pops back to the previous destination in the navigation graph, the same
        // result as the system back action here.
        binding.appbar.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.nestedScrollView,
            InsetsListener(7)
        )

        binding.nestedScrollView.setOnScrollChangeListener(
            ScrollChangeListener(this, 20)
        )

        // Kept in a field so the flow collector below can pass each new list to it.
        adapter = PlacesAdapter(requireContext(), this)

        // LinearLayoutManager lays the list out vertically by default.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The collection is cancelled when the fragment is destroyed. Until then, every list the
        // cities flow emits is diffed against the current one by submitList.
        lifecycleScope.launch {
            viewModel.cities.collect { list ->
                adapter.submitList(list)
            }
        }

    }

}
