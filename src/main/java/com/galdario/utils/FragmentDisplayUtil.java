/*
 * Shows and hides a fragment inside a container view that slides vertically. showFragment adds the
 * fragment under a tag, puts it on the back stack and slides the container up to translationY 0.
 * hideFragment slides the container down by its own height, and when that 300 ms animation ends it
 * hides the container and removes the fragment by the same tag. Both calls must use the same tag
 * for the removal to find the fragment.
 */
package com.galdario.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentDisplayUtil {

    public static void showFragment(FragmentManager fragmentManager, String tag, Fragment fragment, View container) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(container.getId(), fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
        // The slide runs even when fragmentManager is null, so the container still becomes
        // visible.
        slideUpFragment(container);
    }

    public static void hideFragment(FragmentManager fragmentManager, String tag, View container) {
        slideBottomFragment(fragmentManager, tag, container);
    }

    public static void removeFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);

            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
                // popBackStackImmediate first runs pending transactions, including the remove just
                // committed, and then pops the entry that showFragment added.
                fragmentManager.popBackStackImmediate();
            }
        }
    }

    private static void slideBottomFragment(FragmentManager fragmentManager, String tag, View viewForAnimation) {
        viewForAnimation.animate()
                .translationY(viewForAnimation.getHeight())
                .setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        viewForAnimation.setVisibility(View.GONE);
                        removeFragment(fragmentManager, tag);
                    }
                });
    }

    private static void slideUpFragment(View viewForAnimation) {
        viewForAnimation.setVisibility(View.VISIBLE);
        viewForAnimation.setAlpha(1f);
        // setListener(null) clears the hide listener, so a slide-down that is interrupted by
        // showing again will not later remove the fragment.
        viewForAnimation.animate()
                .translationY(0)
                .setDuration(300L)
                .setListener(null);
    }

}
