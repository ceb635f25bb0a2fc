/*
 * Immutable value recording whether creating a bookmark succeeded; equality, hashing and the text
 * form all rest on that single boolean.
 */
package com.galdario.domain.recipe.entity;

import androidx.compose.animation.d_2;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CreateBookmark {

    public final boolean createBookmarkSucceed;

    public CreateBookmark(boolean createBookmarkSucceed) {
        this.createBookmarkSucceed = createBookmarkSucceed;
    }

    @Override
    public final String toString() {
        return d_2.a(new StringBuilder("CreateBookmark(createBookmarkSucceed="), this.createBookmarkSucceed, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another CreateBookmark with the same flag; any other type, null included,
        // fails the instanceof test.
        return this == obj || (obj instanceof CreateBookmark && createBookmarkSucceed == ((CreateBookmark) obj).createBookmarkSucceed);
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, so the two possible values hash differently and stay
        // consistent with equals.
        boolean z = createBookmarkSucceed;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }
}
