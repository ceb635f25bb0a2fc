/*
 * Shows nutrition information for the list passed in navigation arguments. onAttach builds the
 * presenter with its repository and tracker, so it exists before onViewCreated asks it to load
 * that list. The presenter answers through render, which fills the adapter and four text views,
 * and through setSecondColumnVisible, which toggles a column in both the adapter and the layout.
 */
package com.galdario.presentation.feature.nutritionInformation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import apiclient.ApiClientFactory
import apiclient.ApiClientWrapper
import base.BaseFragment
import com.galdario.R
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.fragmentComponent
import common.createDialog
import common.setVisible
import databinding.FragmentNutritionInformationBinding
import di.FragmentComponent
import nutrition.NutritionInformationFragmentArgs
import nutrition.NutritionInformationPresenter
import nutrition.NutritionInformationPresenterImpl
import nutrition.NutritionInformationRepository
import nutrition.NutritionInformationView
import nutritionlist.NutritionInformationAdapter
import nutritionstate.NutritionInformationState

class NutritionInformationFragment :
    BaseFragment<NutritionInformationView, NutritionInformationPresenter>(
        R.layout.fragment_nutrition_information
    ), NutritionInformationView {

    private val binding by viewBinding(FragmentNutritionInformationBinding::bind)
    private val args by navArgs<NutritionInformationFragmentArgs>()

    /**
     * Null until onViewCreated. Until then the safe calls in render and setSecondColumnVisible
     * skip the list, while the text views are still updated.
     */
    var adapter: NutritionInformationAdapter? = null

    override fun render(state: NutritionInformationState) {
        adapter?.submitList(state.items)

        binding.titleText.text = state.title
        binding.valueText.text = state.value
        binding.subtitleText.text = state.subtitle
        binding.descriptionText.text = state.description
    }

    override fun setSecondColumnVisible(isVisible: Boolean) {
        adapter?.showSecondColumn = isVisible
        // Changing the flag alone does not redraw rows that are already bound. This call rebinds
        // every item so the rows match the column visibility set on the layout below.
        adapter?.notifyDataSetChanged()
        binding.secondColumn.setVisible(isVisible)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter by hand from the component's dependencies
        val component = fragmentComponent() as FragmentComponent
        val nutritionPresenter = NutritionInformationPresenterImpl(ApiClientWrapper(ApiClientFactory()))
        nutritionPresenter.repository = NutritionInformationRepository(component.dataSourceProvider.get())
        nutritionPresenter.tracker = component.tracker()
        // Assigned here, before onViewCreated runs, because onViewCreated calls
        // loadNutritionInformation on it straight away.
        presenter = nutritionPresenter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = createDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = NutritionInformationAdapter()

        // The navigation argument is turned into a List before it is handed to the presenter.
        presenter.loadNutritionInformation(args.distinctionList.toList())
        binding.recyclerView.adapter = adapter
        // The toolbar's navigation icon pops this destination off the navigation back stack.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
