/*
 * Shows a recipe's cooking preview as a list, in a fragment that can also be shown as a dialog.
 * onAttach builds the presenter over a repository that reads app resources, then sets its router
 * and country interactor. onViewCreated attaches the adapter, wires the toolbar's up button and
 * asks the presenter to load the preview for the recipe id from the navigation arguments. The
 * presenter answers through showItems, so the presenter must exist before the view is created.
 */
package com.galdario.presentation.feature.cookingPreview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import clicks.NavigateUpClickListener
import com.galdario.R
import com.galdario.databinding.FragmentCookingPreviewBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import di.AppComponent3
import preview.CookingPreviewArgs
import preview.CookingPreviewPresenter
import preview.CookingPreviewPresenterContract
import preview.CookingPreviewRouterImpl
import preview.CookingPreviewView
import previewdata.CookingPreviewRepository
import previewlist.CookingPreviewAdapter

class CookingPreviewFragment : BaseFragment<CookingPreviewView, CookingPreviewPresenterContract>(R.layout.fragment_cooking_preview),
    CookingPreviewView {
    private val binding by viewBinding(FragmentCookingPreviewBinding::bind)
    private val navArgs: CookingPreviewArgs by navArgs()
    /**
     * Created once per fragment instance and attached to each newly created RecyclerView in
     * onViewCreated.
     */
    private val adapter = CookingPreviewAdapter()

    /**
     * Items are typed as Any, so the adapter must handle whatever item types the presenter sends.
     */
    override fun showItems(items: ArrayList<Any>) {
        adapter.submitList(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the app component is not an AppComponent3.
        val component = appComponent() as AppComponent3
        presenter = CookingPreviewPresenter(
            CookingPreviewRepository(component.applicationComponent.resources()),
        ).apply {
            // Router and interactor are set in apply right after construction, before
            // onViewCreated can call loadPreview.
            router = CookingPreviewRouterImpl(component.navigatorProvider.get())
            countrySelectionInteractor = component.countrySelectionInteractor()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener(this, 6))

        // Runs on every view creation, so a recreated view loads the preview again.
        presenter.loadPreview(navArgs.recipeId)
    }
}
