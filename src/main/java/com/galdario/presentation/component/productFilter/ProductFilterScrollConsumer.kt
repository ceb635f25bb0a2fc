package com.galdario.presentation.component.productFilter

/** A view that takes part of a list's scroll (the filter bar's zero-results advice). */
interface ProductFilterScrollConsumer {

    /** The direction a scroll is under way in; STALE when none is. */
    enum class ScrollState {
        STALE, SCROLL_UP, SCROLL_DOWN
    }
}
