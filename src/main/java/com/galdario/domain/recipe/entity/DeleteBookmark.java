/*
 * Immutable value recording whether deleting a bookmark succeeded; equals, hashCode and toString
 * all depend on that one boolean alone.
 */
package com.galdario.domain.recipe.entity;

import androidx.compose.animation.d_2;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DeleteBookmark {
    public final boolean deleteBookmarkSucceed;

    public DeleteBookmark(boolean deleteBookmarkSucceed) {
        this.deleteBookmarkSucceed = deleteBookmarkSucceed;
    }

    @Override
    public final String toString() {
        return d_2.a(new StringBuilder("DeleteBookmark(deleteBookmarkSucceed="), this.deleteBookmarkSucceed, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances match when their flags match; a null or a different type fails the
        // instanceof check and returns false.
        return this == obj || (obj instanceof DeleteBookmark && deleteBookmarkSucceed == ((DeleteBookmark) obj).deleteBookmarkSucceed);
    }

    @Override
    public final int hashCode() {
        // Hash is 1 when the flag is true and 0 when it is false, matching equals.
        boolean z = deleteBookmarkSucceed;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }
}
