/*
 * Serves a fixed list of prebuilt views as ViewPager pages, with each view object acting as both
 * the page and its key. instantiateItem adds a view to the container and destroyItem removes it.
 * Page titles are looked up by position in a typed array of string resource ids and wrapped in a
 * span using a font loaded from assets.
 */
package com.galdario.components.tabLayoutView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan

class PagerLayoutAdapter(private val context: Context, titleArray: Int, private val views: List<View>) : PagerAdapter() {
    /**
     * Indexed by page position in getPageTitle, so it needs at least as many entries as there are
     * views.
     */
    private val titles: TypedArray = context.resources.obtainTypedArray(titleArray)

    override fun getCount(): Int = views.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    /**
     * The identity check works because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` === view

    fun getView(position: Int): View = views[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val string = context.getString(titles.getResourceId(position, 0))
        val spannableTitle = SpannableStringBuilder(string)
        val avenirNextRegular = Typeface.createFromAsset(context.assets, "fonts/AvenirNext-Regular.ttf")
        spannableTitle.setSpan(CalligraphyTypefaceSpan(avenirNextRegular), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableTitle
    }
}
