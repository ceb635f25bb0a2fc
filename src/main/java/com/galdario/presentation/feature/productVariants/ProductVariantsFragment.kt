/*
 * Shows a product's variants in a fragment that can also open as a dialog. onAttach builds the
 * presenter from the fragment's dependency component. onViewCreated then wires the toolbar, list
 * selection and button, and asks the presenter to load variants from the navigation arguments. The
 * presenter answers through setVariants. The presenter has to be set in onAttach because
 * onViewCreated uses it straight away.
 */
package com.galdario.presentation.feature.productVariants

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.galdario.R
import com.galdario.databinding.FragmentProductVariantsBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.FragmentExtensions
import preconditions.CoroutineLaunchers
import productvariants.ProductVariantItemFactory
import productvariants.ProductVariantsFragmentArgs
import productvariants.ProductVariantsNavigator
import productvariants.ProductVariantsPresenterContract
import productvariants.ProductVariantsViewContract
import di.FragmentComponent
import variantsbuttons.BackButtonListener
import variantsbuttons.ToolbarClickListener
import variantsmapper.RecommendationMapper
import variantsmapper.RecommendationSource
import feeformatter.Formatter
import base.BaseFragment
import java.util.ArrayList

class ProductVariantsFragment : BaseFragment<ProductVariantsViewContract, ProductVariantsPresenterContract>(R.layout.fragment_product_variants), ProductVariantsViewContract {

    private val binding: FragmentProductVariantsBinding by viewBinding(FragmentProductVariantsBinding::bind)

    private val navArgs: ProductVariantsFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException during attach if the component is not a
        // FragmentComponent.
        val component = FragmentExtensions.appComponent(this) as FragmentComponent
        val appContext = component.appComponent.applicationModule.context
        CoroutineLaunchers.checkNotNull(appContext)
        // The application context and a Formatter feed a RecommendationSource, which a
        // RecommendationMapper wraps, and the item factory wraps that mapper.
        val itemFactory = ProductVariantItemFactory(
            RecommendationMapper(
                RecommendationSource(appContext, Formatter())
            )
        )

        // The navigator and scope are set on the factory inside apply, before it becomes the
        // presenter, so both are in place when loadVariants runs.
        presenter = itemFactory.apply {
            navigator = ProductVariantsNavigator(component.router.get())
            scope = component.scope()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are attached before the load starts, and toList copies the variants array
        // from the arguments into a List.
        super.onViewCreated(view, savedInstanceState)

        // Setup view
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 14))
        binding.variants.setSelectListener { presenter.onSelect(it) }
        binding.button.setOnClickListener(BackButtonListener(this, 12))

        // Populate view via presenter
        presenter.loadVariants(
            navArgs.productId,
            navArgs.productName,
            navArgs.variants.toList()
        )
    }

    override fun setVariants(variants: ArrayList<ProductVariant>) {
        binding.variants.setVariantList(variants)
    }
}
