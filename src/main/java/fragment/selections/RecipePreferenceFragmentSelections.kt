/*
 * Defines a compiled selection set of four non-null String fields, id, name, title and
 * description, all typed through the one private String scalar below. __root is the only public
 * member and holds those fields in that order.
 */
package fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.notNull

public object RecipePreferenceFragmentSelections {
    private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "description", type = GraphQLString.notNull()).build()
    )
}
