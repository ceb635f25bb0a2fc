/*
 * Provides the past boxes list's footer for a PagingDataAdapter's append state. Each bind empties
 * the frame, then centres a ProgressBar while the next page loads or an error text when it failed.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R

/** The footer of the past boxes: a spinner while the next page loads, a message when it failed. */
class PastBoxLoadStateAdapter : LoadStateAdapter<PastBoxLoadStateAdapter.Holder>() {

    class Holder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        val context = holder.frame.context
        // Clearing first keeps a frame that is rebound from Loading to Error from showing the
        // spinner and the message together.
        holder.frame.removeAllViews()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // By default LoadStateAdapter shows the footer only for Loading and Error, so the
        // NotLoading branch adds nothing and the frame stays empty.
        when (loadState) {
            is LoadState.Loading -> holder.frame.addView(ProgressBar(context), params)
            is LoadState.Error -> holder.frame.addView(TextView(context).apply { setText(R.string.past_boxes_page_error) }, params)
            is LoadState.NotLoading -> Unit
        }
    }
}
