/*
 * Shows a filter dialog whose state and click handling belong to a presenter; the presenter drives
 * the screen by calling the view methods below. onAttach gets the presenter and reads two width
 * limits, then onViewCreated seeds the presenter from navigation arguments and wires the lists and
 * buttons to presenter callbacks. The screen switches between a category overview (showCategories)
 * and one category's tags (showCategoryTitle, showTags), changing the title style, which header
 * button is visible, and the submit label and maximum width. setFilterResult publishes the
 * presenter's selected filters and the run source under the companion keys.
 */
package com.galdario.presentation.feature.productFilter

import adapter.FilterTagAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentProductFilterBinding
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import com.galdario.presentation.util.binding.ViewBindingDelegates
import com.galdario.presentation.util.extension.FragmentExtensions
import filter.FilterTag
import productfilter.ProductFilterFragmentArgs
import productfilter.ProductFilterKeyListener
import productfilter.ProductFilterPresenter
import productfilter.ProductFilterView
import ui.hide
import ui.show

class ProductFilterFragment : BaseFragment<ProductFilterView, ProductFilterPresenter>(R.layout.fragment_product_filter), ProductFilterView {
    private val binding by ViewBindingDelegates.autoViewBinding(this, FragmentProductFilterBinding::bind)

    private val navArgs: ProductFilterFragmentArgs by navArgs()

    /**
     * Both adapters are built with the fragment, but their lambdas read presenter only on a click,
     * which happens after onAttach has set it.
     */
    private val categoryAdapter = FilterTagAdapter { tag -> presenter.onTagClick(tag) }

    private val allergenAdapter = FilterTagAdapter { tag -> presenter.onAllergenClick(tag) }

    /**
     * Submit button width limits in pixels: the collapsed one is used in single-category view and
     * the expanded one in the overview. Both stay 0 until onAttach reads them.
     */
    private var collapsedMaxWidth = 0
    private var expandedMaxWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter must be assigned here, because onViewCreated and the adapter callbacks use
        // it.
        presenter = FragmentExtensions.getAppComponent(this).productFilterPresenter()
        with(resources) {
            collapsedMaxWidth = getDimensionPixelOffset(R.dimen.search_submit_max_width)
            expandedMaxWidth = getDimensionPixelOffset(R.dimen.submit_button_max_width)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(
        savedInstanceState = savedInstanceState,
    ).apply {
        setOnKeyListener(ProductFilterKeyListener(this@ProductFilterFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preselected id arrays from the navigation arguments are copied into lists for the
        // presenter.
        presenter.initFilters(
            navArgs.source,
            navArgs.categoryIds.toList(),
            navArgs.allergenIds.toList(),
        )

        with(binding.categoryList) {
            adapter = categoryAdapter
            // Turning off item animation means tag lists can be resubmitted on every toggle
            // without change animations.
            itemAnimator = null
        }

        with(binding.allergenList) {
            adapter = allergenAdapter
            itemAnimator = null
        }

        with(binding) {
            closeButton.setOnClickListener { presenter.onCloseClick() }
            navigationButton.setOnClickListener { presenter.onBackClick() }
            clearButton.setOnClickListener { presenter.onClearClick() }
            submitButton.setOnClickListener { presenter.onSubmitClick() }
        }
    }

    // View

    override fun showCategoryTitle(categoryTitle: String) {
        with(binding) {
            with(titleView) {
                text = categoryTitle
                setTextAppearance(R.style.TextAppearance_FilterCategory)
            }
            with(presenter) {
                // Outside single-category mode the back button is shown and clear is hidden. In
                // that mode clear is shown and enabled only if the presenter reports filters to
                // clear.
                if (!isSingleCategoryMode()) {
                    navigationButton.show()
                    clearButton.hide()
                } else {
                    navigationButton.hide()
                    clearButton.isEnabled = canClearFilters()
                    clearButton.show()
                }
            }
            with(submitButton) {
                setText(R.string.filter_done)
                // Pairs the "filter_done" label with the narrower width; showCategories restores
                // the wider one.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxWidth = collapsedMaxWidth
                }
            }
        }
    }

    override fun showCategories(categories: List<FilterTag>) {
        categoryAdapter.submitList(categories)
        with(binding) {
            with(titleView) {
                setText(R.string.filter_title)
                setTextAppearance(R.style.TextAppearance_FilterTitle)
            }
            navigationButton.hide()
            with(clearButton) {
                isEnabled = presenter.canClearFilters()
                show()
            }
            with(submitButton) {
                // Re-enabled explicitly because showTags may have disabled it while a category was
                // open.
                isEnabled = true
                setText(R.string.done)
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxWidth = expandedMaxWidth
                }
            }
        }
    }

    override fun showToolbarTitle(title: String?) {
        with(binding) {
            allergenListContainer.setTitle(title.orEmpty())
        }
    }

    override fun showAllergens(allergens: List<FilterTag>?, isCollapsed: Boolean) {
        with(binding) {
            // A null list hides the container and empties the adapter. A non-null list is copied,
            // so the adapter gets a new list instance.
            allergens
                ?.let {
                    allergenListContainer.show()
                    allergenAdapter.submitList(it.toList())
                }
                ?: run {
                    allergenListContainer.hide()
                    allergenAdapter.submitList(emptyList())
                }

            // The collapsed state is applied in both branches.
            allergenListContainer.setCollapsed(isCollapsed)
        }
    }

    override fun showTags(tags: List<FilterTag>) {
        categoryAdapter.submitList(tags.toList())
        // Submit is enabled only when some tag differs from its initial state. Example: A
        // (selected, initially unselected) enables it; toggling A back, with every other tag
        // matching, disables it again.
        binding.submitButton.isEnabled = tags.any { it.isSelected != it.isInitialSelected }
    }

    override fun setFilterResult(runSource: FilteringSource) {
        // bundleOf throws IllegalArgumentException for unsupported value types, so FilteringSource
        // must be a type a Bundle can hold.
        setFragmentResult(
            SELECTED_FILTERS_RESULT,
            bundleOf(
                SELECTED_FILTERS_LIST to ArrayList(presenter.selectedFilters()),
                FILTER_RUN_SOURCE to runSource,
            ),
        )
    }

    /**
     * Keys the receiving side must use to match the fragment result and read its values.
     */
    companion object {
        const val SELECTED_FILTERS_RESULT: String = "SELECTED_FILTERS_RESULT"
        const val SELECTED_FILTERS_LIST: String = "SELECTED_FILTERS_LIST"
        const val FILTER_RUN_SOURCE = "FILTER_RUN_SOURCE"
    }
}
