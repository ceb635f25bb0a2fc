/*
 * Lets the user pick a country from a list shown in a fragment that can also act as a dialog.
 * onAttach builds the presenter from application resources, a DeeplinkRepository over the app
 * session repository, and the analytics tracker as its event bus, then sets the router and country
 * interactor. onViewCreated creates and attaches the adapter, wires the toolbar, and asks the
 * presenter for the countries. These come back through showCountries, which feeds the adapter.
 */
package com.galdario.presentation.feature.countrySelection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseFragment
import clicks.ToolbarClickListener
import com.galdario.R
import com.galdario.databinding.FragmentCountrySelectionBinding
import com.galdario.domain.appSession.DeeplinkRepository
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import countryitem.CountryListItem
import countrylist.CountrySelectionAdapter
import di.AppComponent3
import productfilter.ProductFilterBindingFactory
import selection.CountrySelectionPresenterContract
import selection.CountrySelectionRouterImpl
import selection.CountrySelectionView

class CountrySelectionFragment : BaseFragment<CountrySelectionView, CountrySelectionPresenterContract>(
    R.layout.fragment_country_selection
), CountrySelectionView {
    private val binding by viewBinding(FragmentCountrySelectionBinding::bind)

    /**
     * Only assigned in onViewCreated; calling showCountries before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countrySelectionAdapter: CountrySelectionAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the app component is another type.
        val component = appComponent() as AppComponent3
        val applicationComponent = component.applicationComponent
        presenter = CountrySelectionPresenter(
            resources = applicationComponent.resources(),
            countryInteractor = DeeplinkRepository(applicationComponent.appSessionRepository()),
            eventBus = applicationComponent.analyticsTracker(),
        ).apply {
            router = CountrySelectionRouterImpl(component.navigatorProvider.get())
            countrySelectionInteractor = component.countrySelectionInteractor()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, so a recreated view starts with an empty list
        // until loadCountries runs again.
        countrySelectionAdapter = CountrySelectionAdapter(ProductFilterBindingFactory(this, 5))

        binding.recyclerView.apply {
            adapter = countrySelectionAdapter
        }

        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 5))
        // Must follow the adapter assignment, because the presenter calls showCountries
        // synchronously inside loadCountries.
        presenter.loadCountries()
    }

    override fun showCountries(items: ArrayList<CountryListItem>) {
        countrySelectionAdapter.submitList(items)
    }
}
