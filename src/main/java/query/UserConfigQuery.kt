/*
 * Describes a GraphQL query with no variables that asks for the member's id and locale, and
 * converts its JSON to Data and back. adapter() wraps DataAdapter, which reads the user object
 * through UserAdapter. rootField() gives the same two-level shape as CompiledField lists kept in
 * the companion. The user and both of its fields are nullable, so an absent field becomes null
 * rather than an error.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * query UserConfig { user { id locale } }
 *
 * In the form apollo3's codegen writes: the signed-in member's id and locale.
 */
public class UserConfigQuery : Query<UserConfigQuery.Data> {

    /**
     * Equality and hashing use only the class. With no variables, every UserConfigQuery describes
     * the same request.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * Because DataAdapter is wrapped in obj(), the braces of the data object are handled outside
     * it.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val user: User?,
    ) : Query.Data

    /**
     * Both values stay null when the field is null or absent, since UserAdapter never throws for a
     * missing field.
     */
    public data class User(
        public val id: String?,
        public val locale: String?,
    )

    private object UserAdapter : Adapter<User> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "locale")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
            var id: String? = null
            var locale: String? = null
            while (true) {
                // selectName returns 0 for id and 1 for locale, in either order. It skips fields
                // that are not listed and returns a value outside the list at the end of the
                // object, which takes the else branch and ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> locale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return User(id = id, locale = locale)
        }

        /**
         * Always writes both names, in the fixed order id then locale, and writes a JSON null for
         * a missing value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("locale")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
        }
    }

    /**
     * Declaring this object after UserAdapter causes no problem, because a nested object is
     * created when it is first used, not in file order.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("user")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var user: User? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().nullable() maps a JSON null user to null and otherwise reads the
                    // user's object through UserAdapter.
                    0 -> user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(user = user)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("user")
            UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    public companion object {
        /**
         * The value id() returns.
         */
        public const val OPERATION_ID: String = "6435ba2a6db0ad1009085a9ad62f683a92c8b33419b41b040d78b5deed5f2e81"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UserConfig { user { id locale } }"

        public const val OPERATION_NAME: String = "UserConfig"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val UserType: ObjectType = ObjectType.Builder(name = "User").build()

        /**
         * Here id uses GraphQLID without notNull, which matches User.id being nullable.
         */
        private val USER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "locale", type = GraphQLString).build()
        )

        /**
         * ROOT_SELECTIONS must come after USER_SELECTIONS, because companion properties are
         * initialized in declaration order and this list reads USER_SELECTIONS while it is being
         * built.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "user", type = UserType).selections(selections = USER_SELECTIONS).build()
        )
    }
}
