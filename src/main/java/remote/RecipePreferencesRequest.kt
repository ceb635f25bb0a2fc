package remote

/** A GraphQL request sent as it is: the body {"query": ...}. */
data class RecipePreferencesRequest(val query: String)
