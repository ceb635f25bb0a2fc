/*
 * Singleton callback passed to logoutInteractor.logout; invoking it calls c_2.n.b().
 */
package com.galdario.presentation.feature.productPicker

import com.iterable.iterableapi.c_2

object LogoutAction : () -> Unit {

    override fun invoke() {
        c_2.n.b()
    }
}
