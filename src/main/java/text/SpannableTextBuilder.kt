/*
 * Builds styled text from a plain character buffer and a queue of ranged styles. Callers write to
 * content and add Span ranges, then build turns each range into an Android span over a copy of the
 * text.
 */
package text

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Text whose queued [spans] are applied to [content] when it is built. */
class SpannableTextBuilder(private val context: Context) {

    val content = StringBuilder()

    val spans = ArrayDeque<Span>()

    sealed class Style {
        class FontStyle(val fontRes: Int) : Style()
        class ColorStyle(val colorRes: Int) : Style()
    }

    /**
     * start and end are offsets into content; setSpan throws when a range runs past the text or
     * ends before it starts.
     */
    class Span(val start: Int, val end: Int, val style: Style)

    fun build(): CharSequence {
        /**
         * Works on a copy, so build can be called again and returns fresh text each time.
         */
        val text = SpannableStringBuilder(content)
        for (span in spans) {
            val what: Any = when (val style = span.style) {
                is Style.ColorStyle -> ForegroundColorSpan(ContextCompat.getColor(context, style.colorRes))
                is Style.FontStyle -> {
                    // A missing or unloadable font yields null instead of an exception.
                    val font = runCatching { ResourcesCompat.getFont(context, style.fontRes) }.getOrNull()
                    // A font is applied only if it loaded and the device is on API 28 or later.
                    // Otherwise a normal-style span leaves the range looking plain.
                    if (font != null && android.os.Build.VERSION.SDK_INT >= 28) TypefaceSpan(font) else StyleSpan(Typeface.NORMAL)
                }
            }
            text.setSpan(what, span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
