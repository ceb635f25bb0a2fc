package com.amplitude.experiment

import P.h_2
import P.i_2
import x.e_2

internal class ConnectorUserProviderKtGetIdentityOrWaitCallback1(@JvmField val b: h_2): (e_2) -> Unit {
    
    override fun invoke(id: e_2) {
        // The identity is converted before taking the lock, so the lock is held only while storing
        // it.
        val identity = i_2.b_2(id)
        // Store the identity and wake up every thread waiting on the lock
        synchronized(b.b) {
            b.c = identity
            (b.b as Object).notifyAll()
        }
    }
}
