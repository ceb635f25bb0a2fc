/*
 * Supplies the fragments and tab titles of a recipes pager. The page count depends on whether
 * local storage holds user data. getItem builds a fragment for each position. instantiateItem
 * records whatever fragment the superclass hands back in a sparse array, so getFragment can return
 * the live one, and destroyItem drops it again. Tab titles come from string resources wrapped in a
 * span with a font loaded from assets. getTabNameAtPosition instead reads fixed English names from
 * a map.
 */
package com.galdario.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdario.R;
import com.galdario.fragment.recipes.RecipesAllFragment;
import com.galdario.fragment.recipes.RecipesFavoritesFragment;
import com.galdario.fragment.recipes.RecipesMyFragment;
import com.galdario.storage.local.LocalStorage;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class RecipesFragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * These values double as the keys used in getItem, getPageTitle and tabMap, so all three must
     * stay in step.
     */
    public static final int RECIPES_FRAGMENT_ALL_POSITION = 0;
    public static final int RECIPES_FRAGMENT_MY_POSITION = 1;
    public static final int RECIPES_FRAGMENT_FAVORITES_POSITION = 2;
    private Context context;
    /**
     * The anonymous HashMap subclass fills itself in an instance initializer. Its fixed names are
     * separate from the localized titles shown on the tabs.
     */
    private Map<Integer, String> tabMap = new HashMap<Integer, String>() {
        {
            put(RECIPES_FRAGMENT_ALL_POSITION, "All recipes");
            put(RECIPES_FRAGMENT_MY_POSITION, "My recipes");
            put(RECIPES_FRAGMENT_FAVORITES_POSITION, "Favourite recipes");
        }
    };
    /**
     * Created lazily in instantiateItem, so it is null until the first page is instantiated.
     */
    private SparseArray<Fragment> fragments;
    private LocalStorage localStorage;

    public RecipesFragmentViewPagerAdapter(Context context, FragmentManager fragmentManager, LocalStorage localStorage) {
        super(fragmentManager);
        this.context = context;
        this.localStorage = localStorage;
    }

    public Fragment getFragment(int pos) {
        // Returns null before any page exists, or when pos is at least the count. For example, pos
        // 1 with no user data gives a count of 1, so the result is null.
        return fragments != null && pos < getCount() ? fragments.get(pos) : null;
    }

    @Override
    public int getCount() {
        // Without user data only the all-recipes tab is shown.
        return localStorage.getUserData() == null ? 1 : 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case RECIPES_FRAGMENT_ALL_POSITION: {
                fragment = RecipesAllFragment.getInstance();
                break;
            }
            case RECIPES_FRAGMENT_MY_POSITION: {
                fragment = RecipesMyFragment.getInstance();
                break;
            }
            case RECIPES_FRAGMENT_FAVORITES_POSITION: {
                fragment = RecipesFavoritesFragment.getInstance();
                break;
            }
            default: {
                fragment = null;
            }
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reattaches a fragment the FragmentManager already holds or calls
        // getItem. Recording the result here covers both cases.
        Fragment currentFragment = (Fragment) super.instantiateItem(container, position);
        if (fragments == null) {
            fragments = new SparseArray<>();
        }
        // If the position already has an entry, append overwrites it.
        fragments.append(position, currentFragment);
        return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        CharSequence title;

        switch (position) {
            case RECIPES_FRAGMENT_ALL_POSITION: {
                title = context.getString(R.string.Recipes_allrecipes_tab1);
                break;
            }
            case RECIPES_FRAGMENT_MY_POSITION: {
                title = context.getString(R.string.Recipes_allrecipes_tab2);
                break;
            }
            case RECIPES_FRAGMENT_FAVORITES_POSITION: {
                title = context.getString(R.string.Recipes_allrecipes_tab3);
                break;
            }
            default: {
                title = super.getPageTitle(position);
            }
        }

        SpannableStringBuilder spanTitle = new SpannableStringBuilder();
        spanTitle.append(title);
        // The font is loaded from assets on every call. The span covers the whole title and is
        // exclusive at both ends.
        spanTitle.setSpan(new CalligraphyTypefaceSpan(
                        Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf"))
                , 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTitle;
    }

    public String getTabNameAtPosition(int position) {
        if (tabMap != null) {
            // Positions outside 0 to 2 yield null.
            return tabMap.get(position);
        } else {
            return "";
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            // The entry is cleared before the superclass detaches the fragment, so getFragment
            // stops returning it at once.
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

}
