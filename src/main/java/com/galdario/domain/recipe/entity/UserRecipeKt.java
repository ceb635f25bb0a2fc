/*
 * Final holder class with no members, so it declares nothing to call.
 */
package com.galdario.domain.recipe.entity;

public final class UserRecipeKt {

}
