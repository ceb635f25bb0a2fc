/*
 * Pages through info slides, one per title. Each slide is a FruitboxMoreInfoItemView built from
 * the title, message and image resource at the same index. instantiateItem creates and adds a new
 * view on every call, and destroyItem removes it. The page key is the view itself, and
 * isViewFromObject compares it by identity.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galdario.views.fruitbox.FruitboxMoreInfoItemView;

import java.util.List;

public class FruitboxMoreInfoViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imageResources;
    private List<String> messages, titles;

    public FruitboxMoreInfoViewPagerAdapter(Context context, List<Integer> imageResources, List<String> messages, List<String> titles) {
        this.context = context;
        this.imageResources = imageResources;
        this.messages = messages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows the titles alone, so the message and image lists are read at the
        // same indexes and must be at least as long.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FruitboxMoreInfoItemView itemView = new FruitboxMoreInfoItemView(context);
        setup(position, itemView);
        container.addView(itemView);
        return itemView;
    }

    private void setup(int position, FruitboxMoreInfoItemView view) {
        if (view != null) {
            String title = titles != null ? titles.get(position) : null;
            String message = messages != null ? messages.get(position) : null;
            // -1 is passed in place of an image resource when no image list was given.
            int imageResource = imageResources != null ? imageResources.get(position) : -1;
            view.setup(title, message, imageResource);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast holds because instantiateItem returns the view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
