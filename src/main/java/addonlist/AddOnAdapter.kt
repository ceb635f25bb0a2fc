package addonlist

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import addonholder.AddOnHolderConfig
import addonholder.BaseAddOnHolder
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.addon.compose.AddOnComposeViewHolder

/**
 * The add-on tiles of a list. A tile tap goes to [onItemClick]; where [onAddClick] is given the
 * tile shows add and remove buttons, whose taps go to [onAddClick] and [onRemoveClick].
 */
class AddOnAdapter(
    private val config: Config,
    private val onItemClick: (AddOnItem, View) -> Unit,
    private val onAddClick: ((AddOnItem) -> Unit)?,
    private val onRemoveClick: ((AddOnItem) -> Unit)?
) : ListAdapter<AddOnItem, BaseAddOnHolder>(DIFF) {

    /** For callers whose tile tap takes the add-on alone. */
    constructor(
        config: Config,
        onItemClick: (AddOnItem) -> Unit,
        onAddClick: ((AddOnItem) -> Unit)?,
        onRemoveClick: ((AddOnItem) -> Unit)?
    ) : this(config, { item: AddOnItem, _: View -> onItemClick(item) }, onAddClick, onRemoveClick)

    /**
     * A screen's tiles: [itemLayout] and [isDateVisible] name the look the screen asks for (the
     * Compose tile draws every add-on alike), [opacityAddOn] is the number the screen reads from
     * its dimension (kept as the tile's width share), [source] the screen, which sets the tile's size.
     */
    data class Config(
        @LayoutRes val itemLayout: Int,
        val isDateVisible: Boolean,
        val opacityAddOn: Float,
        val source: AddOnHolderRunSource
    )

    private val holderConfig = AddOnHolderConfig(
        showAddMealButton = onAddClick != null,
        tileWidthRelatedToScreenWidth = config.opacityAddOn,
        runSource = config.source
    )

    /** A tile fills its grid cell in the pickers; in the order screens' rows it keeps its own width. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAddOnHolder =
        AddOnComposeViewHolder(
            ComposeView(parent.context).apply {
                val fill = config.source == AddOnHolderRunSource.NONE || config.source == AddOnHolderRunSource.PICKER
                layoutParams = RecyclerView.LayoutParams(
                    if (fill) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

    /**
     * A tile's composition starts as it is attached, inside the list's own layout pass, where the
     * list drops the tile's request to be measured again; it is asked for once more after that pass.
     */
    override fun onViewAttachedToWindow(holder: BaseAddOnHolder) {
        holder.itemView.post { holder.itemView.requestLayout() }
    }

    override fun onBindViewHolder(holder: BaseAddOnHolder, position: Int) {
        holder.bind(
            getItem(position),
            holderConfig,
            { onItemClick(it, holder.itemView) },
            { onAddClick?.invoke(it.addOnItem) },
            { onRemoveClick?.invoke(it.addOnItem) }
        )
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AddOnItem>() {
            override fun areItemsTheSame(oldItem: AddOnItem, newItem: AddOnItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AddOnItem, newItem: AddOnItem) = oldItem == newItem
        }
    }
}
