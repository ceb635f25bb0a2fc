package spannable

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Builds one text out of parts, each with its own styles, e.g.
 * `append("No account? ", Style.Font(R.font.x), Style.Color(R.color.y))`.
 */
class SpannableTextBuilder(private val context: Context) {

    private val builder = SpannableStringBuilder()

    sealed class Style {
        /** A font resource (`res/font`). */
        class Font(val fontResId: Int) : Style()

        /** A colour resource (`res/values` colour). */
        class Color(val colorRes: Int) : Style()
    }

    sealed class Span {
        /**
         * A resource applied by its type: a colour resource colours the text, a font resource
         * sets its typeface.
         */
        class Color(val resId: Int) : Span()
    }

    fun append(text: CharSequence, vararg styles: Style): SpannableTextBuilder {
        val start = builder.length
        builder.append(text)
        val end = builder.length
        styles.forEach { style ->
            val span = when (style) {
                is Style.Font -> fontSpan(style.fontResId)
                is Style.Color -> ForegroundColorSpan(ContextCompat.getColor(context, style.colorRes))
            }
            span?.let { builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return this
    }

    fun append(text: CharSequence, vararg spans: Span): SpannableTextBuilder {
        val start = builder.length
        builder.append(text)
        val end = builder.length
        spans.forEach { span ->
            when (span) {
                is Span.Color -> resourceSpan(span.resId)
            }?.let { builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return this
    }

    fun build(): CharSequence = SpannableStringBuilder(builder)

    private fun resourceSpan(resId: Int): CharacterStyle? =
        when (context.resources.getResourceTypeName(resId)) {
            "font" -> fontSpan(resId)
            else -> ForegroundColorSpan(ContextCompat.getColor(context, resId))
        }

    /** A font that cannot be loaded leaves the part in the view's own typeface. */
    private fun fontSpan(fontResId: Int): CharacterStyle? =
        ResourcesCompat.getFont(context, fontResId)?.let { TypefaceResourceSpan(it) }

    /** TypefaceSpan(Typeface) needs API 28; this works on every level. */
    private class TypefaceResourceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
