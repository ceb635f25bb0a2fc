package apolloqueries

import com.apollographql.apollo3.api.Query
import com.galdario.apollo.type.ImageSizeEnum
import query.OrderRecipesQuery

/** query.OrderRecipesQuery as the checkout builds it: the recipes of order [id], images in [imageSize]. */
public class OrderRecipesQueryData(
    public val id: String,
    public val imageSize: ImageSizeEnum,
) : Query<OrderRecipesQuery.Data> by OrderRecipesQuery(id, imageSize)
