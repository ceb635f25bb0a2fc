/*
 * Builds a demo screen that shows one sample recipe card, repeated five times, in four pagers and
 * one recycler view. Each list gets its own RecipeListAdapter, built with a different integer
 * argument. The view binding is inflated on first access and set as the content view before any
 * child view is used. Every adapter receives the same list through submitList. The four pagers are
 * then passed to configure, and the recycler view is left as it is.
 */
package com.galdario.presentation.feature.demo.recipeList

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.databinding.RecipeListDemoBinding
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCooked.RecipeCookedRatingStatus
import adapter.RecipeListAdapter
import badge.Badge
import ui.configure

@StabilityInferred(parameters = 0)
class RecipeListDemoActivity : AppCompatActivity() {

    /**
     * The lazy delegate uses no locking, so binding must first be read from a single thread; here
     * that happens in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RecipeListDemoBinding.inflate(layoutInflater)
    }

    @Suppress("MaxLineLength")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This list goes into one badge slot of the item and the four-badge list goes into a later
        // slot, with null between them.
        val twoBadges = listOf(
            Badge("30-40 min", 2131624119),
            Badge("Recommended", 2131624118),
        )
        val fourBadges = listOf(
            Badge("Feature Label", 2131624115),
            Badge("Default", 2131624116),
            Badge("42", 2131624113),
            Badge("30-40 min", 2131624117)
        )

        // The arguments are positional up to itemType, so their order must match RecipeItem's
        // parameter list.
        val item = RecipeItem(
            1234,
            "https://images.example/media/recipes/58933/main_photos/large/lomo_saltado_mit_rindfleisch-8bc30076bdd1f8918b2cc73d0d04ec3a.jpeg",
            "VEGETARIAN",
            "Tofu Sandwich Bánh Mì-Style",
            "with Colorful Salad and Oven Carrots",
            twoBadges,
            null,
            fourBadges,
            RecipeCookedRatingStatus.RATING,
            3,
            "reason",
            1,
            true,
            itemType = ItemType.RegularRecipeCardType(null),
            isRecommended = false,
            servingTime = "31 min"
        )

        // The same instance is placed five times, so every row shows identical data.
        val items = listOf(item, item, item, item, item)

        binding.also { b ->
            b.pager.adapter = RecipeListAdapter(2131624161).also { it.submitList(items) }
            b.pager.configure()

            b.secondPager.adapter = RecipeListAdapter(2131624158).also { it.submitList(items) }
            b.secondPager.configure()

            // Unlike the four pagers, the recycler view is not passed to configure.
            b.recyclerView.adapter = RecipeListAdapter(2131624154).also { it.submitList(items) }

            b.thirdPager.adapter = RecipeListAdapter(2131624157).also { it.submitList(items) }
            b.thirdPager.configure()

            b.fourthPager.adapter = RecipeListAdapter(2131624160).also { it.submitList(items) }
            b.fourthPager.configure()
        }
    }
}
