/*
 * Loads the member's past boxes page by page for the Paging library. Each load fetches one page of
 * orders, reads the selected country once, and maps every order node and its extras' products to a
 * PastBox with a formatted total. Keys are page numbers starting at 1, and any exception becomes
 * an error result.
 */
package com.galdario.presentation.feature.pastBoxes.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import formatutils.FlowUtils
import com.galdario.domain.appSession.GetCountrySelectionInteractor
import kotlinx.coroutines.flow.first
import pastbox.PastBox
import pastbox.PastBoxPagingConfig
import pastbox.PastBoxProduct
import repository.PastBoxRepository

/**
 * Pages of the member's past boxes; keys are the back-end's page numbers (1 is the newest page).
 * Totals are written in the selected country's currency.
 */
class PastBoxPagingSource(
    private val repository: PastBoxRepository,
    private val session: GetCountrySelectionInteractor,
    private val config: PastBoxPagingConfig,
) : PagingSource<Int, PastBox>() {

    /** A new source of the same pages, for the pager's next generation. */
    fun newSource(): PastBoxPagingSource = PastBoxPagingSource(repository, session, config)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PastBox> = try {
        // A null key means the first load, so it starts at page 1.
        val page = params.key ?: 1
        val orders = repository.page(page, config.pageSize)
        // first() takes only the current selection, so a later country change does not alter this
        // page.
        val country = session().first()
        // A null response yields an empty page with no next key.
        val boxes = orders?.nodes.orEmpty().map { node ->
            val order = node.fragment.orderFields
            val products = node.extras?.fragment?.orderExtras?.products.orEmpty().map {
                val product = it.fragments.productFields
                // The id falls back to the numeric id and then 0; a missing quantity counts as 1.
                PastBoxProduct(product.recipeId ?: product.id.toIntOrNull() ?: 0, product.name.orEmpty(), product.quantity ?: 1)
            }
            PastBox(
                orderNumber = order.number ?: order.orderNumber?.toString().orEmpty(),
                weekId = order.weekNumber?.toString().orEmpty(),
                deliveryDate = order.deliveries?.firstOrNull()?.date.orEmpty(),
                total = FlowUtils.formatPrice(country.currencyCode, country.language, order.prices?.total ?: 0.0),
                products = products
            )
        }
        // Page 1 has no previous key; for example, page 3 gets prevKey 2, and nextKey 4 only when
        // hasNextPage is true.
        LoadResult.Page(
            data = boxes,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (orders?.hasNextPage == true) page + 1 else null
        )
    } catch (error: Exception) {
        LoadResult.Error(error)
    }

    /**
     * Null makes every refresh load again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PastBox>): Int? = null
}
