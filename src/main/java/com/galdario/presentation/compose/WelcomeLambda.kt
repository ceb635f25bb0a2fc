/*
 * Shows WelcomeComponent with a fixed name and a long toast on click. The context is read during
 * composition so the click lambda can capture it.
 */
package com.galdario.presentation.compose

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

val WelcomeLambda: @Composable (() -> Unit) = {
    val context = LocalContext.current
    WelcomeComponent(
        name = "Harry Potter",
        onClick = {
            Toast.makeText(context, "Clicked", Toast.LENGTH_LONG).show()
        }
    )
}
