/*
 * Declares a Retrofit endpoint that POSTs a GraphQL query body to the relative path "graphql",
 * plus the Jackson-bound classes its JSON reply is read into. The reply follows the GraphQL
 * envelope, where data and errors may each be absent. Every class ignores unknown fields, so extra
 * fields in the reply don't break parsing.
 */
package remote

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The back-end's GraphQL endpoint, for the preferences the country and brand offer. */
interface RecipePreferencesService {

    /**
     * Because it returns Response, a non-2xx status comes back as a value instead of an exception,
     * and the caller reads isSuccessful and body().
     */
    @POST("graphql")
    suspend fun query(@Body request: RecipePreferencesRequest): Response<AvailablePreferencesResponse>
}

/** {"data": {"availableRecipeAndIngredientPreferences": ...}, "errors": [...]} */
@JsonIgnoreProperties(ignoreUnknown = true)
class AvailablePreferencesResponse @JsonCreator constructor(
    @param:JsonProperty("data") val data: AvailablePreferencesData?,
    @param:JsonProperty("errors") val errors: List<GraphqlError>?
)

@JsonIgnoreProperties(ignoreUnknown = true)
class AvailablePreferencesData @JsonCreator constructor(
    @param:JsonProperty("availableRecipeAndIngredientPreferences")
    val availableRecipeAndIngredientPreferences: AvailablePreferences?
)

/**
 * Both lists are nullable: a list missing from the JSON gives null, not an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AvailablePreferences @JsonCreator constructor(
    @param:JsonProperty("recipePreferences") val recipePreferences: List<AvailableRecipePreference>?,
    @param:JsonProperty("ingredientPreferences") val ingredientPreferences: List<AvailableIngredientPreference>?
)

/**
 * All four fields are non-null Kotlin types, so a preference missing any of them fails the whole
 * reply's deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AvailableRecipePreference @JsonCreator constructor(
    @param:JsonProperty("id") val id: String,
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("title") val title: String,
    @param:JsonProperty("description") val description: String
)

@JsonIgnoreProperties(ignoreUnknown = true)
class AvailableIngredientPreference @JsonCreator constructor(
    @param:JsonProperty("id") val id: String,
    @param:JsonProperty("name") val name: String
)

/**
 * Because message is nullable, an error entry without one still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GraphqlError @JsonCreator constructor(
    @param:JsonProperty("message") val message: String?
)
