/*
 * Shows recipes as cards in a RecyclerView, each with an image, tags, a category label and a
 * portion picker. addRecipes replaces the recipe list, the id-to-quantity map, the product type
 * and the allowed quantities, then redraws every row. Each bind reads the recipe's quantity from
 * that map and passes it to the card's quantity button. When the user taps a card or changes a
 * quantity, the view holder reports it through OnEditBoxRecipeListener. Quantities written back
 * with updateRecipeQuantity go into the same map, so later binds show them.
 */
package com.galdario.adapters

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import apollo.fragment.OrderMenuMetaQuantity
import apollo.fragment.RecipeDetails

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.galdario.R
import com.galdario.storage.translations.TranslationsStorage
import com.galdario.ui.AddRemoveQuantityButton
import com.galdario.ui.CustomSimpleDraweeView
import com.galdario.utils.DeviceUtil

import java.util.ArrayList
import java.util.HashMap

class OrdersEditBoxRecyclerViewAdapter(
    private val context: Context,
    private val onEditBoxRecipeListener: OnEditBoxRecipeListener,
    private val translationsStorage: TranslationsStorage
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display order matters: a list index is the adapter position used by onBindViewHolder,
     * onQuantityChanged and getPositionForRecipe.
     */
    private var recipes: List<RecipeDetails> = ArrayList()
    /**
     * Keys are recipe ids turned to strings. This holds the very map passed to addRecipes, so
     * updateRecipeQuantity writes into the caller's map.
     */
    private var selectedRecipes: HashMap<String, Int> = HashMap()
    /**
     * Passed to the translations lookup in addTags.
     */
    private var productType: String? = null
    private var supportedQuantities: List<OrderMenuMetaQuantity> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_orders_editbox_recipe, parent, false)
        return EditOrderRecipeViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditOrderRecipeViewHolder).setLayoutParams()
        val recipe = recipes[position]
        // A recipe missing from the map shows 0. For example, with {"12" → 2}, recipe 12 shows 2
        // and recipe 13 shows 0.
        val quantity =
            if (selectedRecipes.keys.contains(recipe.id().toString())) {
                selectedRecipes[recipe.id().toString()]
            } else {
                0
            }

        holder.setupView(recipe, quantity!!)
    }

    override fun getItemCount(): Int {
        return recipes.size
    }

    /**
     * Must be called before rows can show anything, because the list starts empty.
     */
    fun addRecipes(
        recipes: List<RecipeDetails>,
        quantities: HashMap<String, Int>,
        supportedQuantities: List<OrderMenuMetaQuantity>,
        productType: String
    ) {
        this@OrdersEditBoxRecyclerViewAdapter.recipes = recipes
        selectedRecipes = quantities
        this@OrdersEditBoxRecyclerViewAdapter.productType = productType
        this.supportedQuantities = supportedQuantities
        notifyDataSetChanged()
    }

    /**
     * Stores the quantity without notifying the adapter, so a visible card keeps its current count
     * until it is bound again. recipeID must be non-null.
     */
    fun updateRecipeQuantity(recipeID: Int?, quantity: Int) {
        selectedRecipes[recipeID!!.toString()] = quantity
    }

    fun getPositionForRecipe(recipeId: Int): Int {
        // Pairs each recipe with its index and keeps the pairs whose id matches. single() expects
        // exactly one match, and its index is returned as the position.
        val optional = Stream.of<RecipeDetails>(recipes).indexed()
            .filter { intObjectPair -> intObjectPair.second.id() == recipeId }
            .single()

        return optional!!.first
    }

    inner class EditOrderRecipeViewHolder internal constructor(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView), AddRemoveQuantityButton.OnQuantityButtonListener {

        fun setLayoutParams() {
            if (!DeviceUtil.isTablet(context)) {
                // On phones each card takes 70% of the window width
                val deviceWidth = (DeviceUtil.getWindowSize(context as Activity).x * 0.7).toInt()
                itemView.layoutParams = LinearLayout.LayoutParams(deviceWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            if (DeviceUtil.isSmallScreen(context as Activity)) {
                itemView.findViewById<TextView>(R.id.recipeAttributesContainer)!!.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.title).maxLines = 2
                itemView.findViewById<TextView>(R.id.title).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(R.id.subtitle).maxLines = 1
                itemView.findViewById<TextView>(R.id.subtitle).ellipsize = TextUtils.TruncateAt.END
            }
        }

        fun setupView(recipe: RecipeDetails, quantity: Int) {
            // The image is only set when both the image and its URL are present. Otherwise the
            // image view is left as it was.
            if (recipe.image() != null && recipe.image()!!.url() != null) {
                itemView.findViewById<CustomSimpleDraweeView>(R.id.recipeImageView)
                    .customiseAndSetImageURI(recipe.image()!!.url()!!)
            }

            // The click handler is replaced on each bind, so it always reports the recipe
            // currently shown.
            itemView.findViewById<CardView>(R.id.recipeContainer).setOnClickListener {
                onEditBoxRecipeListener.onRecipeSelected(recipe)
            }
            setupRecommendedTag(recipe)
            // Only the attribute keys are kept; addTags turns them into translated labels.
            val mealAttributes = Stream.of(recipe.attributes()!!)
                .map { attribute -> attribute.key() }
                .collect(Collectors.toList())
            addTags(mealAttributes ?: emptyList(), productType)
            setMealCategoryLabel(recipe)
            itemView.findViewById<TextView>(R.id.title).text = recipe.title()
            itemView.findViewById<TextView>(R.id.subtitle).text = recipe.subtitle()

            val color = ContextCompat.getColor(context, R.color.primary)
            // The holder is the button's listener, so portion changes reach onQuantityChanged. The
            // setup gets the allowed quantities stored by addRecipes.
            itemView.findViewById<AddRemoveQuantityButton>(R.id.addRemoveQuantityButton)
                .setupAddRemoveQuantityButton(
                    color,
                    false,
                    context.resources.getString(R.string.Orders_NumberOfPortions),
                    AddRemoveQuantityButton.Mode.ADD_AND_QUANTITY,
                    supportedQuantities,
                    this
                )

            // Set after setup so the shown count matches the value looked up in onBindViewHolder.
            itemView.findViewById<AddRemoveQuantityButton>(R.id.addRemoveQuantityButton).setQuantity(quantity)
        }

        override fun onQuantityChanged(quantity: Int) {
            // The recipe is looked up by the holder's position when the change happens, not by the
            // recipe it was bound with.
            onEditBoxRecipeListener.onQuantityChanged(recipes[adapterPosition], quantity)
        }

        private fun setupRecommendedTag(recipe: RecipeDetails) {
            // Expects an order recipe. Recommended ones show the translated tag in upper case; all
            // others hide the tag.
            if ((recipe as RecipeDetails.AsOrderRecipe).isRecommended!!) {
                itemView.findViewById<TextView>(R.id.recipeTag).text =
                    context.getText(R.string.Orders_editmybox_recommended).toString().toUpperCase()
                itemView.findViewById<TextView>(R.id.recipeTag).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.recipeTag).visibility = View.GONE
            }
        }

        private fun addTags(tagKeys: List<String?>, productType: String?) {
            // Keys are looked up under a fixed prefix and the product type. The results are joined
            // with ", ", so two labels become "A, B".
            val tags = translationsStorage.getTranslationsForKeyList(
                "javascript.dish_detail.meal_attribute", tagKeys, productType
            )
            val tagsString = tags.joinToString()
            itemView.findViewById<TextView>(R.id.recipeAttributesContainer).text = tagsString
        }

        private fun setMealCategoryLabel(recipe: RecipeDetails) {
            val category = (recipe as RecipeDetails.AsOrderRecipe).category()
            // A missing category or display text leaves the label empty.
            val mealCategoryString = category?.displayText()?.toString() ?: ""
            itemView.findViewById<TextView>(R.id.mealCategory).text = mealCategoryString.toUpperCase()
        }
    }

    /**
     * Callbacks for tapping a recipe card and for changing its portion count.
     */
    interface OnEditBoxRecipeListener {
        fun onRecipeSelected(recipe: RecipeDetails)
        fun onQuantityChanged(recipe: RecipeDetails, quantity: Int)
    }
}
