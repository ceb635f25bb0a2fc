/*
 * Defines two composable lambdas: one draws the payment retry banner at full width, and the other
 * draws that same banner inside the app theme.
 */
package com.galdario.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.compose.PaymentRetryBanner

val bannerLambda: @Composable () -> Unit = { PaymentRetryBanner(Modifier.fillMaxWidth()) }

val themeLambda: @Composable () -> Unit = { AppTheme { bannerLambda() } }
