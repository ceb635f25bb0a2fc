/*
 * Declares the selection set for a duration fragment: from and to as integers, and unit and text
 * as strings.
 */
package fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarType

public object DurationFragmentSelections {
    private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

    private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

    /**
     * None of the four types is wrapped in notNull, so every field here may come back null.
     */
    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "from", type = GraphQLInt).build(),
        CompiledField.Builder(name = "to", type = GraphQLInt).build(),
        CompiledField.Builder(name = "unit", type = GraphQLString).build(),
        CompiledField.Builder(name = "text", type = GraphQLString).build()
    )
}
