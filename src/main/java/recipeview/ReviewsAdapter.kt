/*
 * Binds a list of untyped items into step rows, drawing only StepItem entries with their number,
 * title and description.
 */
package recipeview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.LegacyItemStepBinding
import step.StepItem

/** The list under the recipe's description: its cooking steps. */
class ReviewsAdapter : ListAdapter<Any, ReviewsAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: LegacyItemStepBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LegacyItemStepBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Entries of any other type return here without touching the row's binding.
         */
        val step = getItem(position) as? StepItem ?: return
        with(holder.binding) {
            stepNumber.text = step.number
            stepTitle.text = step.title
            stepDescription.text = step.description
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity is plain equality, so a step whose text changes is treated as one removal and
         * one insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        /**
         * Silences lint's warning about comparing contents of Any with equals.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
