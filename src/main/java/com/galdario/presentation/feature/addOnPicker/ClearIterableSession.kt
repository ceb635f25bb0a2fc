/*
 * Wraps a single Iterable library call as a function value, which logout passes to session.logout.
 */
package com.galdario.presentation.feature.addOnPicker

import com.iterable.iterableapi.c_2

internal val ClearIterableSession : () -> Unit = { c_2.n.b() }
