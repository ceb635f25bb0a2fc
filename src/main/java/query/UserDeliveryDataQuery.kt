/*
 * Describes a GraphQL query with no variables that fetches the user's delivery dates and info
 * zone, and converts between its JSON reply and the nested Data, User, Delivery and Info classes.
 * apollo3 reads a reply through adapter(). DataAdapter reads "user" and hands that object to
 * UserAdapter, which hands "delivery" and "info" to DeliveryAdapter and InfoAdapter. Each adapter
 * collects the names it knows in a loop and builds its class only at the end, so any absent field
 * stays null. rootField() exposes the same field tree as the document through the companion's
 * selection lists, which are declared leaf-first because of initialization order.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.CustomScalar
import java.time.LocalDate

/**
 * query UserDeliveryData { user { delivery { dates } info { zone } } }
 *
 * In the form apollo3's codegen writes: the signed-in member's coming delivery dates (soonest
 * first) and shipping zone.
 */
public class UserDeliveryDataQuery : Query<UserDeliveryDataQuery.Data> {

    /**
     * With no variables, every instance asks the same thing, so any two instances of this class
     * are equal and share one hash code.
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
     * obj() wraps DataAdapter so the reply's object is opened before its names are read and closed
     * afterwards; the nested adapters are wrapped the same way below.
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

    public data class User(
        public val delivery: Delivery?,
        public val info: Info?,
    )

    public data class Info(
        public val zone: String?,
    )

    public data class Delivery(
        public val dates: List<LocalDate>?,
    )

    private object DeliveryAdapter : Adapter<Delivery> {
        private val RESPONSE_NAMES: List<String> = listOf("dates")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            // Starts as null, so a reply object without "dates" yields a Delivery whose dates are
            // null.
            var dates: List<LocalDate>? = null
            while (true) {
                // selectName gives the index of the next name found in RESPONSE_NAMES, and any
                // other result ends the loop, as happens when the object has no names left. Index
                // 0 means "dates" only because of its place in that list.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element goes through the adapter registered for CustomScalar.type,
                    // giving a LocalDate, and nullable() lets the whole list be null: {"dates":
                    // null} gives null, while {"dates": []} gives an empty list.
                    0 -> dates = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(dates = dates)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("dates")
            // Writes the same shape back, as the name and then either null or the list written
            // through the same registered scalar adapter.
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).list().nullable().toJson(writer, customScalarAdapters, value.dates)
        }
    }

    private object InfoAdapter : Adapter<Info> {
        private val RESPONSE_NAMES: List<String> = listOf("zone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
            var zone: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> zone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Info(zone = zone)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Info) {
            writer.name("zone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.zone)
        }
    }

    private object UserAdapter : Adapter<User> {
        private val RESPONSE_NAMES: List<String> = listOf("delivery", "info")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
            var delivery: Delivery? = null
            var info: Info? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each nested object is read by its own adapter, and a JSON null for
                    // "delivery" or "info" leaves that part null instead of failing.
                    0 -> delivery = DeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> info = InfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return User(delivery = delivery, info = info)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
            // Both names are always written, with null where a part is absent, in the same order
            // as RESPONSE_NAMES.
            writer.name("delivery")
            DeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.delivery)
            writer.name("info")
            InfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.info)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("user")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var user: User? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent "user" gives Data(user = null), so callers must handle a
                    // reply with no user at all.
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
        public const val OPERATION_ID: String = "e4461885cfe3da7f7059c94099ca317689e1998ef677aa3e5455e62d5edee36c"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UserDeliveryData { user { delivery { dates } info { zone } } }"

        public const val OPERATION_NAME: String = "UserDeliveryData"

        /**
         * The object types name what each compiled field points at, and they are declared before
         * the selection lists that refer to them.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val DeliveryType: ObjectType = ObjectType.Builder(name = "Delivery").build()

        private val InfoType: ObjectType = ObjectType.Builder(name = "Info").build()

        private val UserType: ObjectType = ObjectType.Builder(name = "User").build()

        /**
         * Must stay above USER_SELECTIONS. Companion properties initialize top to bottom, so a
         * list that is read before its own line has run would be null inside the parent list.
         */
        private val DELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "dates", type = CustomScalar.type.list()).build()
        )

        /**
         * zone uses the String scalar type declared above, matching the NullableStringAdapter that
         * InfoAdapter reads it with.
         */
        private val INFO_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "zone", type = GraphQLString).build()
        )

        private val USER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "delivery", type = DeliveryType).selections(selections = DELIVERY_SELECTIONS).build(),
            CompiledField.Builder(name = "info", type = InfoType).selections(selections = INFO_SELECTIONS).build()
        )

        /**
         * The top of the tree that rootField() returns under a field named data of type Query.
         * Each level's selections mirror the document's nesting.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "user", type = UserType).selections(selections = USER_SELECTIONS).build()
        )
    }
}
