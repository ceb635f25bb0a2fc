package filetype

import androidx.annotation.StringRes
import com.galdario.R

/** The site's support pages, by their path under the country's base. */
enum class FileTypes(@StringRes val path: Int) {
    DEFAULT(R.string.support_faq_path)
}
