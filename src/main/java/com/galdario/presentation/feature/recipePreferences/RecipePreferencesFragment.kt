/*
 * Shows a screen of ingredient choices. It renders Compose content inside a view-based fragment
 * and is driven by a presenter through the RecipePreferencesView callbacks. onAttach builds the
 * presenter by hand from the fragment's component, and onViewCreated then tells it the view is
 * ready. The presenter answers by calling methods such as showLoading or setIngredientLists, and
 * each replaces the immutable state with a changed copy held in Compose state. The composable tree
 * reads that state and draws either a skeleton or a lazy list of ingredient chips. Chip clicks
 * flow back to the presenter together with the chip's current selection.
 */
package com.galdario.presentation.feature.recipePreferences

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentRecipePreferencesBinding
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.compose.clickableIf
import com.galdario.presentation.util.compose.skeletonPlaceholder
import com.galdario.presentation.util.extension.fragmentComponent
import com.galdario.presentation.util.extension.setBackHandler
import com.galdario.presentation.util.extension.showDialog
import contract.RecipePreferencesPresenterContract
import contract.RecipePreferencesRouter
import contract.RecipePreferencesView
import di.FragmentComponentImpl
import dispatcher.AppDispatchers
import model.IngredientGroup
import model.IngredientLists
import model.RecipePreferencesMapper
import model.RecipePreferencesState
import theme.AppColors
import theme.AppTypography
import usecase.GetIngredientsUseCase
import usecase.GetRecipePreferencesUseCase
import usecase.SaveRecipePreferencesUseCase

class RecipePreferencesFragment : BaseFragment<RecipePreferencesView, RecipePreferencesPresenterContract>(
    R.layout.fragment_recipe_preferences
), RecipePreferencesView {

    /**
     * Bound lazily against the layout passed to the BaseFragment constructor, so it can only be
     * read while the fragment's view exists, from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentRecipePreferencesBinding::bind)

    /**
     * Compose snapshot state: every callback below assigns a new copy rather than mutating fields,
     * and that assignment is what makes SetupComposeView recompose.
     */
    var state by mutableStateOf(RecipePreferencesState())

    /**
     * Draws one ingredient chip whose border, background and text colour all follow the
     * ingredient's selection state.
     */
    @Composable
    fun IngredientItem(ingredient: IngredientGroup) {
        // The current state is captured here and handed to the presenter on click, so the
        // presenter learns what the state was before the tap.
        val selection = ingredient.state
        // One shape is shared by the border and the background so both draw the same rounded
        // outline.
        val shape = RoundedCornerShape(dimensionResource(id = R.dimen.primitive_spacing8))
        // Modifier order matters: click handling and the first padding come before the border, so
        // the end and bottom gaps between chips sit outside the outline but still respond to taps,
        // while the last padding insets the text inside the outline.
        Box(
            modifier = Modifier
                .clickableIf(
                    { presenter.onIngredientClicked(ingredient, selection) },
                    selection != IngredientsSelectionState.DISABLED,
                )
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.primitive_spacing12),
                    bottom = dimensionResource(id = R.dimen.primitive_spacing12)
                )
                .border(
                    width = dimensionResource(id = R.dimen.border_width_small),
                    color = when (selection) {
                        // This when is used as an expression, so it must cover every selection
                        // value; adding a new state means updating all three colour choices in
                        // this chip.
                        IngredientsSelectionState.ENABLED -> AppColors.ingredientBorder
                        IngredientsSelectionState.SELECTED -> AppColors.ingredientSelectedBorder
                        IngredientsSelectionState.DISABLED -> AppColors.ingredientDisabledBorder
                    },
                    shape = shape
                )
                .background(
                    color = when (selection) {
                        // An enabled chip has no fill and is told apart from a selected one by its
                        // border and text colour alone.
                        IngredientsSelectionState.ENABLED -> Color.Transparent
                        IngredientsSelectionState.SELECTED -> AppColors.ingredientSelectedBackground
                        IngredientsSelectionState.DISABLED -> AppColors.ingredientDisabledBackground
                    },
                    shape = shape
                )
                .padding(
                    start = dimensionResource(id = R.dimen.primitive_spacing11),
                    top = dimensionResource(
                        id = R.dimen.primitive_spacing15
                    ),
                    end = dimensionResource(id = R.dimen.primitive_spacing11),
                    bottom = dimensionResource(
                        id = R.dimen.primitive_spacing15
                    )
                )
        ) {
            // Text colour follows the same three-way rule as the border and the background.
            Text(
                text = ingredient.name,
                color = when (selection) {
                    IngredientsSelectionState.ENABLED -> AppColors.ingredientText
                    IngredientsSelectionState.SELECTED -> AppColors.ingredientSelectedText
                    IngredientsSelectionState.DISABLED -> AppColors.ingredientDisabledText
                },
                style = AppTypography.body
            )
        }
    }

    /**
     * Chooses between the skeleton and the list from the state passed in. Because the caller reads
     * the snapshot-backed field, each state assignment re-runs this function.
     */
    @Composable
    fun SetupComposeView(state: RecipePreferencesState) {
        // Remembered here, so the scroll position survives recompositions caused by state changes.
        val listState = rememberLazyListState()

        AppTheme {
            // While loading is true, the list is not composed at all, so the list state only
            // starts tracking scroll once real content is shown.
            if (state.isLoading) {
                Skeleton()
            } else {
                // Only ingredientGroups are listed; each entry becomes one IngredientItem, and an
                // empty list yields an empty column.
                LazyColumn(Modifier, state = listState) {
                    items(
                        items = state.ingredientGroups,
                        itemContent = { IngredientItem(ingredient = it) },
                    )
                }
            }
        }
    }

    /**
     * Draws a fixed column of grey placeholder bars that stands in for the real layout while data
     * loads; it takes no input and draws the same bars every time.
     */
    @Composable
    fun Skeleton() {
        // A dimen resource can hold a plain float, and dimensionResource cannot read one, so it is
        // read through TypedValue with reference resolution turned on.
        val outValue = TypedValue()
        resources.getValue(R.dimen.recipe_preferences_skeleton_text_placeholder_fraction, outValue, true)
        // Used as a width fraction for one bar, for example 0.6 makes it cover 60% of the padded
        // column width.
        val textFraction = outValue.float
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.primitive_spacing7)),
            verticalArrangement = Arrangement.Top
        ) {
            // The bars appear in this fixed order, each separated by a Spacer whose height comes
            // from a resource.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_header_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_chips_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_header_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_chips_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_header_spacing)
                )
            )
            // The one bar that is narrower than the full width, giving the look of a shorter last
            // line of text.
            Box(
                modifier = Modifier
                    .fillMaxWidth(textFraction)
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_chips_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_ingredients_header_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_ingredients_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = 2131165817))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius_big))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_ingredients_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = 2131165817))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius_big))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_ingredients_header_spacing)
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                    .skeletonPlaceholder(dimensionResource(id = R.dimen.corner_radius))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.recipe_preferences_skeleton_ingredients_spacing)
                )
            )
            // The last row holds three fixed-width placeholders laid out from the start edge, with
            // gaps between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.primitive_dimen30))
                        .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                        .skeletonPlaceholder(dimensionResource(id = R.dimen.primitive_spacing8))
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(id = R.dimen.primitive_spacing12)
                    )
                )
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.primitive_dimen30))
                        .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                        .skeletonPlaceholder(dimensionResource(id = R.dimen.primitive_spacing8))
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(id = R.dimen.primitive_spacing12)
                    )
                )
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.primitive_dimen30))
                        .height(dimensionResource(id = R.dimen.recipe_preferences_skeleton_placeholder_height))
                        .skeletonPlaceholder(dimensionResource(id = 2131165816))
                )
            }
        }
    }

    /**
     * The presenter must be assigned here, before onViewCreated calls presenter.onViewReady;
     * otherwise that call would find no presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Builds the presenter and its dependencies from the fragment's component
        val fragmentComponent = fragmentComponent() as FragmentComponentImpl
        val appComponent = fragmentComponent.appComponent
        val dispatcher = AppDispatchers.background
        // The three use cases share one repository source and the same background dispatcher, so
        // their work runs off the main thread.
        val getRecipePreferencesUseCase =
            GetRecipePreferencesUseCase(appComponent.recipePreferencesRepository(), dispatcher)
        val saveRecipePreferencesUseCase =
            SaveRecipePreferencesUseCase(appComponent.recipePreferencesRepository(), dispatcher)
        val getIngredientsUseCase =
            GetIngredientsUseCase(appComponent.recipePreferencesRepository(), dispatcher)
        // The mapper receives app resources, which lets it produce localized text for the
        // presenter.
        val mapper = RecipePreferencesMapper(appComponent.resources())
        val recipePreferencesPresenter = RecipePreferencesPresenter(
            getRecipePreferencesUseCase,
            saveRecipePreferencesUseCase,
            getIngredientsUseCase,
            mapper
        )
        // The router gets the activity and the fragment from the component's providers rather than
        // this, so navigation goes through whatever instances those providers return.
        val fragment = fragmentComponent.fragmentProvider.get()
        val activity = fragmentComponent.activityProvider.get()
        recipePreferencesPresenter.router = RecipePreferencesRouter(activity, fragment)
        recipePreferencesPresenter.tracker = fragmentComponent.tracker()
        // Router and tracker are set before the presenter is published to the base class.
        presenter = recipePreferencesPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the Compose content is set; any state the presenter sets right away is
        // still drawn, because the content reads the latest value when it first composes.
        presenter.onViewReady()
        // The toolbar arrow does not handle back itself; it sends a back press through the
        // activity's OnBackPressedDispatcher.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        setBackHandler { presenter.onBackPressed() }

        // Compose content lives in a ComposeView from the XML layout.
        binding.composeView.apply {
            // The fragment can outlive its view, so the composition is disposed when the view's
            // lifecycle is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading the property inside setContent is what subscribes this composition to
                // later state assignments.
                SetupComposeView(state)
            }
        }
    }

    /**
     * A checkable card with an icon, a title and a description, where the checked flag picks the
     * colours and the border weight. It does not keep its own checked state; the caller must pass
     * the new value back in.
     */
    @Composable
    fun RecipePreferenceRow(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        title: String,
        description: String,
        isChecked: Boolean,
        onCheckedChanged: (Boolean) -> Unit,
    ) {
        // Each visual property is chosen separately from the same flag.
        val borderColors = if (isChecked) {
            AppColors.preferenceRowCheckedBorder
        } else {
            AppColors.preferenceRowBorder
        }
        val backgroundColor = if (isChecked) {
            AppColors.preferenceRowCheckedBackground
        } else {
            AppColors.preferenceRowBackground
        }
        val borderWeight = if (isChecked) {
            dimensionResource(R.dimen.recipe_preference_row_border_weight_selected)
        } else {
            dimensionResource(R.dimen.recipe_preference_row_border_weight_not_selected)
        }

        // Width is filled after border and background, so the outline spans the full row, and the
        // last padding insets the content inside that outline.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = dimensionResource(R.dimen.primitive_dimen70))
                .clickableIf(
                    remember(onCheckedChanged, isChecked) { { onCheckedChanged(!isChecked) } },
                    true,
                )
                .border(
                    width = borderWeight,
                    color = borderColors,
                    shape = RoundedCornerShape(dimensionResource(2131165812))
                )
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(dimensionResource(2131165812))
                )
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.recipe_preference_row_content_padding)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and read only the two texts.
            Image(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.recipe_preference_row_icon_size)),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )

            Spacer(Modifier.width(dimensionResource(R.dimen.recipe_preference_row_icon_end_spacing)))

            // Title and description are stacked top-aligned beside the icon and share one text
            // colour.
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = title,
                    color = AppColors.preferenceRowText,
                    style = AppTypography.subtitle2
                )

                Text(
                    text = description,
                    color = AppColors.preferenceRowText,
                    style = AppTypography.body2
                )
            }
        }
    }

    /**
     * Turns on the skeleton: SetupComposeView checks this flag before drawing the list.
     */
    override fun showLoading() {
        state = state.copy(isLoading = true)
    }

    /**
     * Hides the skeleton and shows the list with whatever groups the state currently holds.
     */
    override fun hideLoading() {
        state = state.copy(isLoading = false)
    }

    /**
     * Sets only the empty flag on a copy; every other field is kept.
     */
    override fun showEmptyState() {
        state = state.copy(isEmpty = true)
    }

    override fun hideEmptyState() {
        state = state.copy(isEmpty = false)
    }

    /**
     * Sets the error flag on a copy in the same way, leaving loading and list data untouched.
     */
    override fun showError() {
        state = state.copy(isError = true)
    }

    override fun hideError() {
        state = state.copy(isError = false)
    }

    /**
     * Shows a dialog built from resource ids, and forwards its two outcomes to the presenter's
     * confirm and decline handlers, which decide what happens next.
     */
    override fun showUnsavedChangesDialog() {
        showDialog(
            2132083301,
            2132083298,
            2132083299,
            2132083300,
            { presenter.onUnsavedChangesConfirmed() },
            { presenter.onUnsavedChangesDeclined() },
        )
    }

    /**
     * Replaces both lists at once in a single assignment, so the view never sees new groups paired
     * with old items. Each list is copied into a snapshot state list, so later changes to those
     * lists also trigger recomposition.
     */
    override fun setIngredientLists(ingredientLists: IngredientLists) {
        state = state.copy(
            ingredientGroups = ingredientLists.groups.toMutableStateList(),
            ingredients = ingredientLists.items.toMutableStateList(),
        )
    }

}
