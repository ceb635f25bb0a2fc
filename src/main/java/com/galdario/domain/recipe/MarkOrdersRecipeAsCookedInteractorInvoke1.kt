/*
 * An Int-taking suspend callback that ignores its argument and publishes an order event for the
 * given order id.
 */
package com.galdario.domain.recipe

internal class MarkOrdersRecipeAsCookedInteractorInvoke1(
  private val `this$0`: MarkOrdersRecipeAsCookedInteractor,
  private val `$orderId`: String
) : suspend (Int) -> Unit {
  override suspend fun invoke(result: Int) {
    with(`this$0`.orderEventPublisher) { publish(`$orderId`) }
  }
}
