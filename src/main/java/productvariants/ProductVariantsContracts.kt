package productvariants

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.galdario.presentation.component.recipeCard.entity.VariantsItem

/** The variants dialog as its presenter drives it. */
interface ProductVariantsViewContract {

    fun setVariants(variants: ArrayList<VariantsItem>)

    /** Hands the chosen variant back to the picker and closes the dialog. */
    fun deliverVariant(variantId: Int) {
        val dialog = this as? DialogFragment ?: return
        dialog.setFragmentResult("selected_variants_result", bundleOf("selected_variants_id_result" to variantId))
        dialog.dismiss()
    }
}

/** What the variants dialog asks of its presenter. */
interface ProductVariantsPresenterContract {

    fun loadVariants(productId: Int, productName: String, variants: List<VariantsItem>)

    fun onSelect(variant: VariantsItem)
}
