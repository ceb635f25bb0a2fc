/*
 * Holds the add-on details screen state and pushes each value to the attached view. initialize
 * keeps the add-on, closes the screen through the router when it is null, and otherwise starts
 * collecting uiState before setting it from the interactor.
 */
package com.galdario.presentation.feature.addOnDetails

import addondetails.AddOnDetailsPresenterContract
import addondetails.AddOnDetailsRouter
import addondetails.AddOnDetailsView
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import domain.AddOnDetailsInteractor
import domain.AddOnDetailsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AddOnDetailsPresenter(
	private val interactor: AddOnDetailsInteractor
) : BasePresenter<AddOnDetailsView, AddOnDetailsRouter>(), AddOnDetailsPresenterContract {

	/**
	 * Starts as Loading; a StateFlow holds only the latest value and skips repeats equal to it.
	 */
	private val uiState = MutableStateFlow<AddOnDetailsUiState>(AddOnDetailsUiState.Loading)

	private fun collectData() {
		launch {
			uiState.collect {
				// While no view is attached, emitted states are dropped here.
				view?.renderState(it)
			}
		}
	}

	private var addOn: AddOnItem? = null

	override fun initialize(addOn: AddOnItem?, viewOrigin: AddOnDetailsViewOrigin?) {
		this.addOn = addOn
		if (addOn == null) {
			router().close()
			return
		}
		// Each initialize call with a non-null add-on launches another collector.
		collectData()
		uiState.value = interactor.details(addOn, viewOrigin)
	}

	override fun onBackClicked() {
		router().close()
	}

	/** The add-on goes into the box on the picker that opened this screen, which it returns to. */
	override fun onAddToBoxClick() {
		// Uses the add-on stored by initialize; if it is null, the screen closes instead.
		addOn?.let { router().addToBox(it.id) } ?: router().close()
	}
}
