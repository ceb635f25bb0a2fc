/*
 * Supplies onboarding pages as fragments, pairing a message resource with a background drawable by
 * index. getItem builds an OnboardingFragment from that pair. instantiateItem gets the fragment
 * from the superclass, injects this adapter's dependencies and records the fragment by position in
 * a sparse array. destroyItem drops that record before letting the superclass tear the fragment
 * down.
 */
package com.galdario.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdario.di.DaggerInjector;
import com.galdario.fragment.OnboardingFragment;
import com.galdario.storage.configuration.ConfigurationStorage;

import java.util.List;

import javax.inject.Inject;

public class OnboardingViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by the injection in instantiateItem, so it is null until the first page is instantiated.
     */
    @Inject ConfigurationStorage configurationStorage;

    private List<Integer> messageResIds;

    private List<Integer> backgroundsDrawableIds;

    private SparseArray<Fragment> fragments;

    public OnboardingViewPagerAdapter(FragmentManager fm, List<Integer> messageResIds, List<Integer> backgroundsDrawableIds) {
        super(fm);
        this.messageResIds = messageResIds;
        this.backgroundsDrawableIds = backgroundsDrawableIds;
    }

    @Override
    public int getCount() {
        // The count follows the backgrounds list, and getItem falls back to -1 for any position
        // that has no message.
        return backgroundsDrawableIds != null ? backgroundsDrawableIds.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with three backgrounds and two messages, position 2 gets descID -1 along
        // with its own drawable.
        int descID = messageResIds != null && messageResIds.size() > position ? messageResIds.get(position) : -1;
        int drawableID = backgroundsDrawableIds != null && backgroundsDrawableIds.size() > position ? backgroundsDrawableIds.get(position) : -1;

        return OnboardingFragment.getInstance(descID, drawableID);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Injection runs on every page instantiation and reassigns configurationStorage each time.
        DaggerInjector.get().inject(this);

        if (fragments == null) {
            fragments = new SparseArray<>();
        }

        // SparseArray.append acts like put when the position is not above the largest stored key,
        // so a page that is created again replaces its earlier entry.
        fragments.append(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            // Only Fragment pages are tracked, so only those are removed from the array.
            fragments.remove(position);
        }

        super.destroyItem(container, position, object);
    }
}
