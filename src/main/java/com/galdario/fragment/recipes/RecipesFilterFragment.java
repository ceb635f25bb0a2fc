/*
 * Shows a recipe filter screen: the user picks one meal type, or "all" plus any set of meal
 * attributes, and the choice goes to registered listeners when the toolbar home item is pressed.
 * The arguments carry the starting selection. onCreateView binds the views, then onActivityCreated
 * injects storage and backend and builds the UI. Meal-type buttons and attribute checkboxes are
 * both built in the success callback of the meal-type translation fetch, and a failed fetch can be
 * retried. selectedMealType is shared by the radio listener and the result dispatch, and it
 * decides whether the attribute section is shown.
 */
package com.galdario.fragment.recipes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Settings;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.CustomCheckBox;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.DividerTitleLayout;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.RadioGridGroup;
import com.galdario.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class RecipesFilterFragment extends GaldaRioBasicFragment {

    public static final String TAG = RecipesFilterFragment.class.getSimpleName();
    /**
     * Argument keys for the starting selection; they are read in setupUI and again in the fetch
     * callback.
     */
    private static final String RECIPES_FILTER_MEAL_TYPE_KEY = "recipes_filter_meal_type";
    private static final String RECIPES_FILTER_MEAL_ATTRIBUTES_KEY = "recipes_filter_meal_attributes";
    private View.OnClickListener onCloseClickListener;
    /**
     * Null means the "all" option; otherwise it holds a raw meal-type key from settings, not its
     * translated label.
     */
    private String selectedMealType;
    /**
     * Maps each raw attribute key to its checkbox; created lazily while checkboxes are built and
     * read when the filter is applied.
     */
    private Map<String, CustomCheckBox> mealAttributesViewsMap;
    /**
     * Created lazily by addOnFilterResultListener; it stays null if no listener was ever added.
     */
    private List<OnFilterResultListener> onFilterResultListeners;

    /**
     * Set by injection in onActivityCreated and null before that.
     */
    @Inject LocalStorage localStorage;
    @Inject TranslationsStorage translationsStorage;
    @Inject GaldaRioBackendService service;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.recipes_filter_radiogridgroup)
    RadioGridGroup recipesFilterButtonsGroup;

    @BindView(R.id.recipes_filter_meal_attribute_container)
    LinearLayout recipesFilterMealAttributeContainer;

    @BindView(R.id.recipes_filter_meal_attribute_title)
    DividerTitleLayout recipesFilterMealAttributeTitleTextView;

    @BindView(R.id.progress)
    ProgressLayout progressLayout;

    /**
     * A null meal type makes the fetch callback preselect the "all" button.
     */
    public static RecipesFilterFragment getInstance(String selectedMealType, List<String> selectedMealAttributes) {
        Bundle arguments = new Bundle();
        arguments.putString(RECIPES_FILTER_MEAL_TYPE_KEY, selectedMealType);
        arguments.putStringArrayList(RECIPES_FILTER_MEAL_ATTRIBUTES_KEY, (ArrayList<String>) selectedMealAttributes);
        RecipesFilterFragment recipesFilterFragment = new RecipesFilterFragment();
        recipesFilterFragment.setArguments(arguments);
        return recipesFilterFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, which reads localStorage and hands service and
        // translationsStorage to the fetch; the views are already bound because onCreateView runs
        // first.
        DaggerInjector.get().inject(this);
        setupUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes_filter, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // Without this, onOptionsItemSelected is not called for the toolbar home item.
        setHasOptionsMenu(true);
        setFragmentName("Recipe filters");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home applies the filter and closes; any other item does nothing but is still reported as
        // handled by the final return.
        if (item.getItemId() == android.R.id.home) {
            if (onFilterResultListeners != null) {
                List<String> selectedMealAttributes = null;
                // Attributes count only when "all" is selected, because they are hidden otherwise.
                // With type "x" listeners get onResult("x", null); with "all" and nothing ticked
                // they get onResult(null, null).
                if (selectedMealType == null) {
                    selectedMealAttributes = getSelectedMealAttributes(mealAttributesViewsMap);
                }

                for (OnFilterResultListener onFilterResultListener : onFilterResultListeners) {
                    // Null listeners may have been added, so they are skipped here.
                    if (onFilterResultListener != null) {
                        onFilterResultListener.onResult(selectedMealType, selectedMealAttributes);
                    }
                }
            }

            if (onCloseClickListener != null) {
                // The close listener receives no view.
                onCloseClickListener.onClick(null);
            }
        }

        return true;
    }

    private void setupUI() {
        toolbar.setupToolbarForActivity((AppCompatActivity) getActivity());

        selectedMealType = getArguments() != null
                ? getArguments().getString(RECIPES_FILTER_MEAL_TYPE_KEY)
                : null;

        LocalStorage storage = localStorage;
        Settings settings = storage != null ? storage.getSettings() : null;
        // Without search filters in the settings no fetch starts and no buttons or checkboxes are
        // built.
        if (settings != null && settings.getSearch() != null && settings.getSearch().getFilters() != null) {
            Settings.Filters filters = settings.getSearch().getFilters();
            if (filters != null) {
                setupMealTypeButtons(recipesFilterButtonsGroup, filters);
            }
        }
    }

    private void setupMealTypeButtons(RadioGridGroup container, Settings.Filters filters) {
        if (container == null || filters == null) {
            return;
        }

        // Work on a copy so a retry does not drop another entry from the settings list
        List<String> mealTypes = new ArrayList<>(filters.getMealTypes());
        // Drops the last configured meal type before the buttons are built; the settings list must
        // not be empty, or remove(-1) throws.
        mealTypes.remove(mealTypes.size() - 1);

        ThreadUtil.runOnUiThread(() -> progressLayout.showProgress());

        TranslationRequester.fetchMealTypeTranslations(service, translationsStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                ThreadUtil.runOnUiThread(() -> {
                    if (progressLayout != null) {
                        progressLayout.hideProgress();
                    }

                    // The response can arrive after the fragment is detached, when getContext() is
                    // null; in that case nothing is built.
                    if (getContext() == null) {
                        return;
                    }

                    /* This code is to initialize all the filters buttons */
                    List<String> mealTypeNameList = translationsStorage.getTranslationsForKeyList(
                            "javascript.dish_detail.meal_type", mealTypes, "");

                    // Labels follow the order of mealTypes, and "all" is inserted at position 0,
                    // so label i+1 belongs to mealTypes[i].
                    mealTypeNameList.add(0, getContext().getString(R.string.Recipes_filters_type_all));

                    container.setItems(mealTypeNameList, 3);
                    container.setOnCheckedChangeListener((group, checkedId) -> {
                        // Button ids follow label positions: 0 is "all" and id n maps to
                        // mealTypes[n-1]. For example, with types [a, b, c], id 2 selects b.
                        if (checkedId == 0) {
                            selectedMealType = null;
                        } else {
                            selectedMealType = mealTypes.get(checkedId - 1);
                        }
                        // The attribute section is shown only while "all" is selected.
                        setMealAttributeVisibility(selectedMealType == null);
                    });

                    // indexOf gives -1 for a null or unknown type, which falls back to "all"; type
                    // b at index 1 checks id 2.
                    int checkedId = mealTypes.indexOf(selectedMealType);

                    if (checkedId >= 0) {
                        checkedId += 1;
                        container.check(checkedId);
                    } else {
                        container.check(0);
                    }

                    // The starting ticks come from the arguments, not from any checkbox state.
                    List<String> selectedMealAttributes = null;
                    if (getArguments() != null) {
                        selectedMealAttributes = getArguments().getStringArrayList(RECIPES_FILTER_MEAL_ATTRIBUTES_KEY);
                    }
                    setupMealAttribute(recipesFilterMealAttributeContainer, filters.getMealAttributes(),
                            selectedMealAttributes);
                });
            }

            @Override
            public void onFailure(Response<?> response) {
                // Retry reruns the whole setup with the same filters, copying the meal types again
                // from settings.
                showNoInternetConnectionMessage(() ->
                        setupMealTypeButtons(recipesFilterButtonsGroup, filters));
            }
        });
    }

    /**
     * Adds one checkbox per non-null attribute, labelled by its translation and ticked if its key
     * is in selectedMealAttributes. A separator follows each checkbox except the one at the last
     * list position, and every checkbox is recorded by raw key.
     */
    private void setupMealAttribute(LinearLayout container, List<String> mealAttributes,
                                    List<String> selectedMealAttributes) {
        if (container == null || mealAttributes == null) {
            return;
        }

        int index = 0;
        for (String mealAttribute : mealAttributes) {
            // Null entries still advance index, so separators follow list positions: for [a, b,
            // null], b keeps a trailing separator.
            if (mealAttribute == null) {
                ++index;
                continue;
            }

            CustomCheckBox checkBox = new CustomCheckBox(getContext());
            checkBox.setText(translationsStorage.getTranslationForKey(
                    "javascript.dish_detail.meal_attribute", mealAttribute, ""));

            if (selectedMealAttributes != null) {
                // Ticks the box if any selected entry equals this key; duplicate entries just set
                // it again.
                Stream.of(selectedMealAttributes)
                        .filter(item -> item.equals(mealAttribute))
                        .forEach(item -> checkBox.setChecked(true));
            }

            container.addView(checkBox);

            if (mealAttributesViewsMap == null) {
                mealAttributesViewsMap = new HashMap<>();
            }

            // A repeated key replaces the earlier map entry, so only its last checkbox is read
            // back, though both stay in the layout.
            mealAttributesViewsMap.put(mealAttribute, checkBox);

            if (index < mealAttributes.size() - 1) {
                View separator = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.MS_standard_separator_height));
                separator.setBackgroundResource(R.color.tonal50);
                separator.setLayoutParams(layoutParams);
                container.addView(separator);
            }

            ++index;
        }
    }

    /**
     * Hides or shows the container and its title together.
     */
    private void setMealAttributeVisibility(boolean isVisible) {
        if (recipesFilterMealAttributeContainer != null) {
            recipesFilterMealAttributeContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (recipesFilterMealAttributeTitleTextView != null) {
            recipesFilterMealAttributeTitleTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the checked keys in HashMap iteration order, which is unspecified. It returns null
     * rather than an empty list when nothing is checked or the map was never built.
     */
    private List<String> getSelectedMealAttributes(Map<String, CustomCheckBox> mealAttributesViewsMap) {
         List<String> selectedMealAttributes = null;

        if (mealAttributesViewsMap != null) {
            List<String> mealAttributes = Stream.of(mealAttributesViewsMap)
                    .filter(item -> item != null && item.getValue() != null)
                    .filter(item -> item.getValue().isChecked())
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());

            if (mealAttributes.size() > 0) {
                selectedMealAttributes = mealAttributes;
            }
        }

        return selectedMealAttributes;
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields to null, which is why the progress hide in the fetch
        // callback checks for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void addOnFilterResultListener(OnFilterResultListener onFilterResultListener) {
        if (onFilterResultListeners == null) {
            onFilterResultListeners = new ArrayList<>();
        }
        onFilterResultListeners.add(onFilterResultListener);
    }

    /**
     * The meal type is null for "all"; the attributes are non-null only when the type is null and
     * at least one box is ticked.
     */
    public interface OnFilterResultListener {
        void onResult(String selectedMealType, List<String> selectedMealAttributes);
    }
}
