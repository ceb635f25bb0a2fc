/*
 * Shows the country rows in a RecyclerView list, diffing each new list by country code so only
 * changed rows rebind. Each bound row sets its flag, its name and its selected state. A tapped row
 * invokes onCountryClick with its code.
 */
package countrylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.ItemCountrySelectionBinding
import countryitem.CountryListItem
import productfilter.ProductFilterBindingFactory

/** The country list. A tapped row hands its country code to [onCountryClick]. */
class CountrySelectionAdapter(
    private val onCountryClick: ProductFilterBindingFactory
) : ListAdapter<CountryListItem, CountrySelectionAdapter.CountryViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(ItemCountrySelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CountryViewHolder(
        private val binding: ItemCountrySelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CountryListItem) {
            with(binding) {
                // A drawable of -1 marks a country without a flag; clearing the image stops a
                // recycled row from keeping the previous country's flag.
                if (item.countryDrawable != -1) {
                    countryFlag.setImageResource(item.countryDrawable)
                } else {
                    countryFlag.setImageDrawable(null)
                }
                countryName.text = item.countryName
                countrySelected.isChecked = item.selected
                root.isSelected = item.selected
                // The listener is replaced on every bind, so a recycled row reports the code of
                // the item it now shows.
                root.setOnClickListener { onCountryClick(item.countryCode) }
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CountryListItem>() {
            // Rows are the same country when their codes match. Contents compare every field, so
            // flipping selected rebinds just that row.
            override fun areItemsTheSame(oldItem: CountryListItem, newItem: CountryListItem) =
                oldItem.countryCode == newItem.countryCode

            override fun areContentsTheSame(oldItem: CountryListItem, newItem: CountryListItem) =
                oldItem == newItem
        }
    }
}
