/*
 * Displays a list of allergens, with its dialog built by the inherited createDialog. Once the view
 * exists, it attaches the list adapter and routes the toolbar's navigation click to the presenter.
 * It then asks the presenter to load the allergen ids from the navigation arguments, and the
 * presenter answers through showAllergens, which passes the items to the adapter. Injection in
 * onAttach has to happen first, because onViewCreated already uses the presenter.
 */
package com.galdario.presentation.feature.allergens

import allergenadapter.AllergensAdapter
import allergens.AllergensFragmentArgs
import allergens.AllergensPresenter
import allergens.AllergensView
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentAllergensBinding
import com.galdario.presentation.feature.allergens.entity.AllergenItem
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.fragmentComponent

class AllergensFragment : BaseFragment<AllergensView, AllergensPresenter>(R.layout.fragment_allergens),
    AllergensView {

    private val binding: FragmentAllergensBinding by viewBinding(FragmentAllergensBinding::bind)

    private val args: AllergensFragmentArgs by navArgs()

    /**
     * The adapter is created once per fragment instance, so it outlives the view and is set again
     * on each new RecyclerView.
     */
    private val adapter = AllergensAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter with its mapper, router and dependencies
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return createDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener { presenter.dismiss() }
        }

        // The ids are turned into a List for the presenter, and loading runs on every view
        // creation.
        presenter.loadAllergens(args.allergenIds.toList())
    }

    override fun showAllergens(allergens: ArrayList<AllergenItem>) {

        adapter.submitList(allergens)
    }
}
