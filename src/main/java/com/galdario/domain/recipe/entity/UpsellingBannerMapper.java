/*
 * Class with no fields or methods, so instances differ only by identity.
 */
package com.galdario.domain.recipe.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UpsellingBannerMapper {

}
