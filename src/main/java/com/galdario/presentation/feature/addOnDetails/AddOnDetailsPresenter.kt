package com.galdario.presentation.feature.addOnDetails

import addondetails.AddOnDetailsView
import com.galdario.presentation.feature.core.BasePresenter
import domain.AddOnDetailsInteractor
import domain.AddOnDetailsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AddOnDetailsPresenter(
	private val interactor: AddOnDetailsInteractor
) : BasePresenter<AddOnDetailsView>()	 {

	/**
	 * Starts as Loading, so the first value collected renders the loading screen.
	 */
	private val uiState = MutableStateFlow<AddOnDetailsUiState>(AddOnDetailsUiState.Loading)

	private fun collectData() {
		presenterScope.launch {
			uiState.collect {
				// Skipped while no view is attached.
				view?.renderState(it)
			}
		}
	}
}
