package apolloqueries

import com.apollographql.apollo3.api.Query
import graphql.GetOrderAddOnsQuery

/** graphql.GetOrderAddOnsQuery as the checkout builds it: the add-ons of order [id]. */
public class OrderAddOnsQueryData(
    public val id: String,
) : Query<GetOrderAddOnsQuery.Data> by GetOrderAddOnsQuery(id)
