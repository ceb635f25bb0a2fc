/*
 * Shows a filter bar of category chips and removable tag chips, a product count, and a
 * zero-results advice panel that can be slid out of view. The styled attributes are read once in
 * init to set icons, labels and spacing and to build the title and clear chips that stay for the
 * view's whole life. Each setFilterData call then rebuilds both chip groups. The advice panel's
 * position is its own top margin: scrollBy, hideZeroResults and revealZeroResults move it between
 * zero and minus zeroResultsHeight, and they share the scrollState, isCollapsed and isExpanded
 * flags.
 */
package com.galdario.presentation.component.productFilter

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import com.galdario.R
import com.galdario.presentation.component.productFilter.ProductFilterScrollConsumer.ScrollState.SCROLL_DOWN
import com.galdario.presentation.component.productFilter.ProductFilterScrollConsumer.ScrollState.SCROLL_UP
import com.galdario.presentation.component.productFilter.ProductFilterScrollConsumer.ScrollState.STALE
import databinding.ProductFilterBinding
import filter.FilterData
import filter.FilterTag
import filter.ZeroResultsCollapseListener
import filter.ZeroResultsExpandListener

class ProductFilterView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Receives the user's actions. The view only forwards clicks here and never changes the filter
     * data on its own.
     */
    interface InteractionListener {

        /**
         * Gets the key of the tapped category chip, not its title.
         */
        fun onCategoryClicked(key: String)

        /**
         * Called both from the title chip and from the button inside the zero-results panel.
         */
        fun onFilterButtonClicked()

        fun onClearAllClicked()

        fun onZeroResultsShown()

        fun onTagsVisibilityChanged(visible: Boolean)

        /**
         * Gets the key of the tag whose close icon was tapped.
         */
        fun onTagRemoved(tag: String)
    }

    val binding: ProductFilterBinding
    private val collapsedIcon: Drawable
    private val expandedIcon: Drawable
    /**
     * Kept across setFilterData calls and re-added each time as the last category chip. It shows
     * either the title or the number of applied tags.
     */
    private val titleChip: Chip
    /**
     * Kept across setFilterData calls and re-added after the tag chips as the last chip of the tag
     * group.
     */
    private val clearChip: Chip

    /**
     * Starts true, so the panel can show in the layout preview. The first setFilterData call sets
     * it from the data.
     */
    var hasZeroResults = true
    /**
     * Blocks scrolling against the direction of a slide still in progress. It returns to STALE
     * once the panel reaches either end.
     */
    var scrollState = STALE
    /**
     * True only when the panel's top margin equals minus zeroResultsHeight, that is, fully
     * scrolled away.
     */
    var isCollapsed = false
    /**
     * True only when the panel's top margin is zero, that is, fully shown.
     */
    var isExpanded = false
    var interactionListener: InteractionListener? = null

    private val title: String
    private val countFormat: String
    private val clearLabel: String
    private val tagsLabel: String
    /**
     * Used for three things: the top padding of the tag group, the bottom margin of the panel, and
     * the bottom padding of the filters container when tags exist. Because it is the panel's
     * bottom margin, it is also added into zeroResultsHeight.
     */
    private val verticalPadding: Int
    var tagsVisible: Boolean

    init {
        // The layout is inflated without being attached and then added by hand, so the root of the
        // inflated layout becomes this LinearLayout's single child.
        LayoutInflater.from(context).inflate(R.layout.view_product_filter, this, false).also {
            addView(it)
            binding = ProductFilterBinding.bind(it)
        }

        // A fallback of a single transparent pixel, used for any drawable attribute left unset, so
        // the drawable fields are never null.
        val defaultDrawable = BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        hasZeroResults = true
        scrollState = STALE

        with(context.obtainStyledAttributes(attrs, R.styleable.ProductFilterView)) {
            title = getString(1).orEmpty()
            val clearAll = getString(5).orEmpty()
            val defaultSpacing = context.resources.getDimensionPixelOffset(R.dimen.space)
            val horizontalSpacing = getDimensionPixelOffset(0, defaultSpacing)
            val innerVerticalSpacing = getDimensionPixelOffset(6, defaultSpacing)
            verticalPadding = getDimensionPixelOffset(10, context.resources.getDimensionPixelOffset(R.dimen.space3x))
            countFormat = getString(3).orEmpty()
            clearLabel = getString(4).orEmpty()
            tagsLabel = getString(2).orEmpty()
            tagsVisible = getInt(7, 0) == 1
            collapsedIcon = getDrawable(9) ?: defaultDrawable
            expandedIcon = getDrawable(8) ?: defaultDrawable
            val zeroResultsBackground = getDrawable(13) ?: defaultDrawable
            val zeroResultsAdvice = getDrawable(16) ?: defaultDrawable
            val zeroResultsText = getString(14).orEmpty()
            val adviceTextAppearance = getResourceId(15, android.R.style.TextAppearance_Material_Medium)
            // This local shadows the title field. It becomes the zero-results button text and
            // falls back to the clear-all label when unset. The title chip reads the field through
            // this@ProductFilterView.
            val title = getString(12) ?: clearAll
            val zeroResultsSpacing = getDimensionPixelOffset(17, context.resources.getDimensionPixelOffset(R.dimen.space3x))
            val outerTopSpacing = getDimensionPixelOffset(11, context.resources.getDimensionPixelOffset(R.dimen.space))

            // The android:background given in XML is also applied to the inner filters container
            // below. Without attrs, the container stays transparent.
            var backgroundResId = android.R.color.transparent
            if (attrs != null) {
                backgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", android.R.color.transparent)
            }

            // Every value read above is already copied into locals or fields, so the typed array
            // can be recycled before they are used.
            recycle()
            // Runs before any chips exist, to set the toggle icon, the toggle text and the tag
            // group's visibility from the styled default.
            setTagsVisibility(tagsVisible)
            binding.menuFilterCategories.chipSpacingHorizontal = horizontalSpacing
            binding.menuFilterTags.chipSpacingHorizontal = innerVerticalSpacing
            binding.menuFilterTags.setPadding(binding.menuFilterTags.paddingLeft, verticalPadding, binding.menuFilterTags.paddingRight, binding.menuFilterTags.paddingBottom)
            // Both the text and the icon of the toggle flip tag visibility.
            binding.tagsToggleText.setOnClickListener { setTagsVisibility(!tagsVisible) }
            binding.tagsToggleIcon.setOnClickListener { setTagsVisibility(!tagsVisible) }
            val zeroResultsPadding = zeroResultsSpacing
            binding.zeroResultContainer.setPadding(zeroResultsPadding, zeroResultsPadding, zeroResultsPadding, zeroResultsPadding)
            binding.zeroResultContainer.background = zeroResultsBackground
            (binding.zeroResultContainer.layoutParams as MarginLayoutParams).also {
                it.bottomMargin = verticalPadding
                binding.zeroResultContainer.layoutParams = it
            }
            binding.zeroResultIcon.setImageDrawable(zeroResultsAdvice)
            (binding.zeroResultIcon.layoutParams as MarginLayoutParams).also {
                it.rightMargin = zeroResultsSpacing
                binding.zeroResultIcon.layoutParams = it
            }
            binding.zeroResultText.text = zeroResultsText
            binding.zeroResultText.setTextAppearance(adviceTextAppearance)
            binding.zeroResultButton.text = title
            binding.zeroResultButton.setOnClickListener { interactionListener?.onFilterButtonClicked() }
            (binding.zeroResultButton.layoutParams as MarginLayoutParams).also {
                it.topMargin = outerTopSpacing
                binding.zeroResultButton.layoutParams = it
            }
            binding.filtersContainer.setBackgroundResource(backgroundResId)

            titleChip = Chip(context, null, R.attr.chipProductCategoryTitle).apply {
                text = this@ProductFilterView.title
                setOnClickListener { interactionListener?.onFilterButtonClicked() }
            }
            clearChip = Chip(context, null, R.attr.chipProductFilterTagClear).apply {
                text = clearAll
                setOnClickListener { interactionListener?.onClearAllClicked() }
            }

            // The layout preview gets sample data with two tags and a zero count, so the
            // zero-results panel is visible there.
            if (isInEditMode) {
                setFilterData(
                    FilterData(
                        listOf(
                            FilterCategoryItem("f1", "Filter1"),
                            FilterCategoryItem("f2", "Filter2", true),
                            FilterCategoryItem("f3", "Filter3"),
                            FilterCategoryItem("f4", "Filter4"),
                            FilterCategoryItem("f5", "Filter5"),
                            FilterCategoryItem("f6", "Filter6", true),
                            FilterCategoryItem("f7", "Filter7")
                        ),
                        listOf(
                            FilterTag("t1", "Filter tag 1"),
                            FilterTag("t2", "Filter tag 2")
                        )
                    )
                )
            } else {
                // With empty data the view starts with no tags and with hasZeroResults set to
                // false.
                setFilterData(FilterData())
            }
        }
    }

    /**
     * Slides the panel up until it is hidden, unless it is already fully hidden. The animated path
     * drives the value from the current hidden amount up to zeroResultsHeight, and the listener
     * returns scrollState to STALE at the end. The duration scales with the distance left. With a
     * height of 200: a margin of 0 gives 1000 ms, and a margin of -100 gives 1000 × (1 − 0.5) =
     * 500 ms.
     */
    fun hideZeroResults(animate: Boolean) {
        if (hasZeroResults && -((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) < zeroResultsHeight) {
            if (animate) {
                ValueAnimator.ofInt(-((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0), zeroResultsHeight).apply {
                    addUpdateListener(ZeroResultsExpandListener(binding, this@ProductFilterView))
                    duration = (1000 * (1 + ((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0).toFloat() / zeroResultsHeight)).toLong()
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            scrollState = STALE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
            } else {
                // scrollBy clamps this to the part still showing. It moves nothing if the tags are
                // hidden or a reveal slide is in progress.
                scrollBy(zeroResultsHeight)
            }
        }
    }

    // Moves the zero results container by up to yPx and returns the amount actually consumed.
    fun scrollBy(yPx: Int): Int {
        var toScroll = yPx
        // A move against the slide in progress is refused and returns 0. For example, a hiding
        // scroll while scrollState is SCROLL_DOWN does nothing.
        val scrollForbidden = scrollState == SCROLL_DOWN && toScroll > 0 ||
            scrollState == SCROLL_UP && toScroll < 0
        if (hasZeroResults && tagsVisible && !scrollForbidden) {
            if (((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - toScroll > 0) {
                toScroll = (binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            } else if (((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - toScroll < -zeroResultsHeight) {
                toScroll = zeroResultsHeight + ((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            }
            scrollState = when {
                toScroll < 0 -> SCROLL_DOWN
                toScroll > 0 -> SCROLL_UP
                else -> scrollState
            }
            binding.zeroResultContainer.layoutParams = (binding.zeroResultContainer.layoutParams as MarginLayoutParams).also {
                it.topMargin = it.topMargin - toScroll
            }
            isCollapsed = ((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) == -zeroResultsHeight
            isExpanded = ((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) == 0
            // Reaching either end ends the slide, so the next scroll may go in either direction.
            if (isCollapsed || isExpanded ) {
                scrollState = STALE
            }
            // Becomes GONE only when fully collapsed, so a partly scrolled panel stays drawn.
            binding.zeroResultContainer.visibility = if (isCollapsed) GONE else VISIBLE
            return toScroll
        } else {
            return 0
        }
    }

    /**
     * Slides the panel back down to margin 0 when it is at least partly hidden. With a height of
     * 200, a margin of -100 animates for 100 / 200 × 1000 = 500 ms. The instant path passes the
     * negative margin to scrollBy, which reveals exactly that amount.
     */
    fun revealZeroResults(animate: Boolean) {
        if (hasZeroResults) {
            if (((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) < 0) {
                if (animate) {
                    ValueAnimator.ofInt((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, 0).apply {
                        addUpdateListener(ZeroResultsCollapseListener(binding, this@ProductFilterView))
                        duration = (-((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0).toFloat() / zeroResultsHeight * 1000).toLong()
                        start()
                    }
                } else {
                    scrollBy((binding.zeroResultContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                }
            }
        }
    }

    fun updateZeroResultsVisibility() {
        // The panel is hidden if the tags are hidden or the panel is collapsed. It is also hidden
        // when there are no zero results, except in the layout preview.
        binding.zeroResultContainer.visibility = if ((!hasZeroResults && !isInEditMode) || !tagsVisible || isCollapsed) GONE else VISIBLE
    }

    /**
     * Measured height plus the panel's bottom margin, so it is 0 plus that margin before layout.
     */
    val zeroResultsHeight: Int
        get() = binding.zeroResultContainer.height + verticalPadding

    fun setFilterData(data: FilterData) {
        // With "%d products" and a count of 12, this shows "12 products". With "items", it shows
        // "12 items".
        binding.filterResultsText.text = if (countFormat.contains("%d")) {
            String.format(countFormat, data.productCount)
        } else {
            "${data.productCount} $countFormat"
        }

        // Removing every child also detaches titleChip, so it can be added again. A view that
        // still has a parent cannot be added.
        binding.menuFilterCategories.removeAllViews()
        val categoryChips = (
            data.categories.filterNot { it.singleItem }.map { item ->
                Chip(context, null, if (item.selected) R.attr.chipProductCategorySelected else R.attr.chipProductCategory).apply {
                    text = item.title
                    isChecked = item.selected
                    setOnClickListener { interactionListener?.onCategoryClicked(item.key) }
                }
            } + listOf(titleChip)
            )
        categoryChips.forEach { binding.menuFilterCategories.addView(it) }

        binding.menuFilterTags.removeAllViews()
        val tagChips = data.tags.map { tag ->
            Chip(context, null, R.attr.chipProductFilterTag).apply {
                text = tag.label
                setOnCloseIconClickListener { interactionListener?.onTagRemoved(tag.key) }
            }
        }

        val emptyList = tagChips.isEmpty()
        // Without tags: the tag row and the result count are hidden, the title chip shows the
        // title again, the container loses its bottom padding, and the advice panel can never
        // show.
        if (emptyList) {
            binding.menuFilterTags.visibility = GONE
            binding.filterResultsWrapper.visibility = GONE
            titleChip.text = title
            binding.filtersContainer.setPadding(binding.filtersContainer.paddingLeft, binding.filtersContainer.paddingTop, binding.filtersContainer.paddingRight, 0)
            hasZeroResults = false
        }
        tagChips
            .takeIf { it.isNotEmpty() }
            ?.also { tagChips ->
                binding.filterResultsWrapper.visibility = VISIBLE
                // With tags, the title chip shows how many are applied. For two tags it reads "2".
                titleChip.text = tagChips.size.toString()
                binding.filtersContainer.setPadding(binding.filtersContainer.paddingLeft, binding.filtersContainer.paddingTop, binding.filtersContainer.paddingRight, verticalPadding)
                // A zero product count resets the panel to fully shown and forces the tags
                // visible, because the panel only shows while the tags do.
                hasZeroResults = data.productCount == 0
                if (hasZeroResults) {
                    isCollapsed = false
                    isExpanded = true
                    binding.zeroResultContainer.layoutParams = (binding.zeroResultContainer.layoutParams as MarginLayoutParams).also { it.topMargin = 0 }
                    setTagsVisibility(true)
                } else {
                    binding.menuFilterTags.visibility = if (tagsVisible) VISIBLE else GONE
                }
                (tagChips + clearChip).forEach { binding.menuFilterTags.addView(it) }
            }
        // Runs last, so the panel's visibility matches the hasZeroResults and collapse values set
        // above.
        updateZeroResultsVisibility()
    }

    /** Whether the applied tags show. */
    val areTagsVisible: Boolean get() = tagsVisible

    /** Whether the zero-results advice is scrolled away. */
    val isZeroResultViewCollapsed: Boolean get() = isCollapsed

    /**
     * Puts back what a screen saved of this view when it showed other filters: the tags' visibility,
     * the advice's collapse and the scroll positions of the categories and the tags.
     */
    fun restoreState(state: android.os.Bundle) {
        // Visibility is restored first, because hideZeroResults goes through scrollBy, which only
        // moves the panel while the tags are visible.
        setTagsVisibility(state.getBoolean("STATE_TAGS_VISIBILITY", tagsVisible))
        if (state.getBoolean("STATE_IS_ZERO_RESULT_COLLAPSED", false)) hideZeroResults(false)
        binding.categoriesScrollView.scrollTo(state.getInt("STATE_CATEGORY_SCROLL_POSITION", 0), 0)
        binding.tagsScrollView.scrollTo(state.getInt("STATE_TAGS_SCROLL_POSITION", 0), 0)
    }

    fun setInteractionController(controller: InteractionListener) {
        interactionListener = controller
    }

    /**
     * While tags are shown, the toggle shows the tags label and the expanded icon. While they are
     * hidden, it shows the clear label and the collapsed icon. The zero-results panel is then
     * shown or hidden to match.
     */
    fun setTagsVisibility(visible: Boolean) {
        if (visible) {
            binding.tagsToggleIcon.setImageDrawable(expandedIcon)
            binding.tagsToggleText.text = tagsLabel
        } else {
            binding.tagsToggleIcon.setImageDrawable(collapsedIcon)
            binding.tagsToggleText.text = clearLabel
        }
        binding.menuFilterTags.visibility = if (visible) VISIBLE else GONE
        tagsVisible = visible
        updateZeroResultsVisibility()
    }
}
