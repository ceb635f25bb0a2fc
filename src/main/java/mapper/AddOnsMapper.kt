/*
 * Reads the add-ons query's data from a GraphQL response. It builds one AddOn per item, with a
 * fallback for each missing field. All the add-on categories go into at most one filter category.
 * A response without data gives empty add-ons and no categories.
 */
package mapper

import addons.AddOnsResponse
import com.apollographql.apollo3.api.ApolloResponse
import entities.AddOn
import filter.FilterCategory
import filter.FilterOption
import queries.AddOnsQueryData

/** An available (or recommended) add-ons answer as the app's add-ons with their categories to filter by. */
object AddOnsMapper {
    fun map(response: ApolloResponse<*>): AddOnsResponse {
        // Null data passes the nullable cast and yields null add-ons.
        val addOns = (response.data as AddOnsQueryData?)?.addOns
        val categories = addOns?.categories.orEmpty()
        // Price prefers the discounted price, then the price, then 0.0; for example, no discount
        // and a price of 4.5 gives 4.5. With no categories, no filter category is made at all,
        // rather than an empty one.
        return AddOnsResponse(
            addOns = addOns?.items.orEmpty().map { item ->
                AddOn(
                    imageKey = item.id.toString(),
                    name = item.name ?: item.code.orEmpty(),
                    recipeName = item.subtitle.orEmpty(),
                    brandName = item.brand.orEmpty(),
                    quantity = item.quantity ?: 0,
                    price = item.discountedPrice ?: item.price ?: 0.0,
                    categoryId = item.category?.id,
                    imageUrl = item.image?.url.orEmpty()
                )
            },
            categories = if (categories.isEmpty()) emptyList() else listOf(
                FilterCategory("addOnCategory", "Category", categories.map { FilterOption(it.id.toString(), it.name.orEmpty()) })
            )
        )
    }
}
