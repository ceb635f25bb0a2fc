/*
 * Rewrites the skip comment's counter text after every edit; the two callbacks before the change
 * do nothing, so only the finished text is counted.
 */
package skiporder

import android.text.Editable
import android.text.TextWatcher
import com.galdario.R
import com.galdario.databinding.FragmentSkipOrderBinding

/** Counts the characters of the skip comment under its field. */
class ReasonTextWatcher(private val binding: FragmentSkipOrderBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as 0 characters; the count goes into the survey_text_counter
        // string as its format argument.
        binding.counterText.text = binding.root.context.getString(R.string.survey_text_counter, s?.length ?: 0)
    }
}
