/*
 * Declares the selection set for a filter fragment: a non-null id and name, plus an options list
 * whose entries have their own nested selection.
 */
package fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FilterFragmentSelections {
    private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

    private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

    private val FilterOptionType: ObjectType = ObjectType.Builder(name = "FilterOption").build()

    /**
     * Nested selection applied to each option: key and name are required, and count may be null.
     */
    private val __options: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "count", type = GraphQLInt).build()
    )

    /**
     * FilterOptionType.notNull().list() reads from the inside out as [FilterOption!]. The options
     * list itself may be null, but when present, none of its entries may be.
     */
    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "options", type = FilterOptionType.notNull().list()).selections(__options).build()
    )
}
