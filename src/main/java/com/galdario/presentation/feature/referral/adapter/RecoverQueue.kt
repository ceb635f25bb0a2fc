package com.galdario.presentation.feature.referral.adapter

import java.util.LinkedList

/**
 * Queue of adapter positions that ignores positions already queued.
 */
class RecoverQueue : LinkedList<Int>() {
    /**
     * Positions already queued are skipped, so each row is notified once per flush.
     */
    override fun add(element: Int): Boolean {
        return !contains(element) && super.add(element)
    }
}
