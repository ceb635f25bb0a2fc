/*
 * Parses the HTML into an AnnotatedString and draws it with a plain Text. The link spans get the
 * given colour plus an underline.
 */
package com.galdario.presentation.component.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

/** [htmlText] (simple HTML: bold, italics, links) in [style]; links are drawn in [linkTextColor] and open when tapped. */
@Composable
fun HtmlStyledText(
    htmlText: String,
    style: TextStyle,
    linkTextColor: Color,
    modifier: Modifier = Modifier
) {
    // The parsed text is cached with remember: only a change of htmlText or linkTextColor parses
    // again, while a new style or modifier reuses the cached result.
    val text = remember(htmlText, linkTextColor) {
        AnnotatedString.fromHtml(
            htmlText,
            linkStyles = TextLinkStyles(style = SpanStyle(color = linkTextColor, textDecoration = TextDecoration.Underline))
        )
    }
    Text(text = text, style = style, modifier = modifier)
}
