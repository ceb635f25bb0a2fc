/*
 * Describes a GraphQL query, taking no variables, for the signed-in member's referral summary and
 * invitation list, and converts its JSON response to Kotlin objects and back. adapter() hands the
 * response to DataAdapter, which nests ReferralsAdapter, then ItemAdapter for each entry of
 * "items", then RefereeAdapter for each invitation's referee; each adapter reads the keys it lists
 * in RESPONSE_NAMES. Every property at every level is nullable, so a key that is absent or null
 * leaves null rather than failing the parse. The companion's selection lists describe the same
 * tree as the document string, for rootField.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * query Referrals { referrals { hasRewards ordersNeeded invitesRemaining
 *   items { id status sentAt inviteLink referee { name email } } } }
 *
 * In the form apollo3's codegen writes: the signed-in member's invitations (newest first) and
 * where the member stands (rewards earned, boxes still needed, invitations left).
 */
public class ReferralsQuery : Query<ReferralsQuery.Data> {

    /**
     * With no variables there is nothing to compare, so any two instances are equal; hashCode
     * below hashes the class to match.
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
     * obj() adds the opening and closing of the outer JSON object around DataAdapter.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val referrals: Referrals?,
    ) : Query.Data

    /**
     * Example: {"hasRewards": true, "ordersNeeded": 2} yields Referrals(true, 2, null, null),
     * since the missing keys are never visited.
     */
    public data class Referrals(
        public val hasRewards: Boolean?,
        public val ordersNeeded: Int?,
        public val invitesRemaining: Int?,
        public val items: List<Item>?,
    )

    /**
     * id is read as an Int here, and sentAt stays the raw string from the response, unparsed.
     */
    public data class Item(
        public val id: Int?,
        /** CANCELLED, EXPIRED, NOT_REDEEMED or REDEEMED. */
        public val status: String?,
        public val sentAt: String?,
        public val inviteLink: String?,
        public val referee: Referee?,
    )

    public data class Referee(
        public val name: String?,
        public val email: String?,
    )

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("referrals")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var referrals: Referrals? = null
            while (true) {
                // selectName gives the index of the next name in RESPONSE_NAMES; 0 is "referrals",
                // and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> referrals = ReferralsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(referrals = referrals)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("referrals")
            ReferralsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.referrals)
        }
    }

    private object ReferralsAdapter : Adapter<Referrals> {
        private val RESPONSE_NAMES: List<String> = listOf("hasRewards", "ordersNeeded", "invitesRemaining", "items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Referrals {
            var hasRewards: Boolean? = null
            var ordersNeeded: Int? = null
            var invitesRemaining: Int? = null
            var items: List<Item>? = null
            while (true) {
                // Keys may arrive in any order: for {"ordersNeeded": 2, "hasRewards": true},
                // selectName returns 1, then 0, then a value outside 0 to 3 that breaks the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasRewards = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ordersNeeded = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> invitesRemaining = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array with ItemAdapter.obj() for each entry; nullable()
                    // covers only the array as a whole, so each entry must be an object.
                    3 -> items = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are positional, so their order must match the declaration order of the
            // properties of Referrals.
            return Referrals(hasRewards, ordersNeeded, invitesRemaining, items)
        }

        /**
         * Every key is written, with null where a value is absent, in the order of the class's
         * properties.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Referrals) {
            writer.name("hasRewards")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRewards)
            writer.name("ordersNeeded")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ordersNeeded)
            writer.name("invitesRemaining")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.invitesRemaining)
            writer.name("items")
            ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }

    private object ItemAdapter : Adapter<Item> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "status", "sentAt", "inviteLink", "referee")

        /**
         * Each field starts null and stays null unless its key appears; no field is required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            var id: Int? = null
            var status: String? = null
            var sentAt: String? = null
            var inviteLink: String? = null
            var referee: Referee? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sentAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> inviteLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A referee object is parsed with RefereeAdapter, and a JSON null gives a null
                    // referee.
                    4 -> referee = RefereeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Positional, like the Referrals constructor call above; the order follows Item's
            // declaration.
            return Item(id, status, sentAt, inviteLink, referee)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("sentAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sentAt)
            writer.name("inviteLink")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.inviteLink)
            writer.name("referee")
            RefereeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.referee)
        }
    }

    private object RefereeAdapter : Adapter<Referee> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "email")

        /**
         * Same pattern one level deeper: "name" is index 0, "email" is index 1, and anything else
         * ends the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Referee {
            var name: String? = null
            var email: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Referee(name, email)
        }

        /**
         * Both keys are always written, null included, so a round trip keeps absent values as
         * explicit nulls.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Referee) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "5d0c8e2a7b1f4c3e9a6d2b8f0e1c7a4d3b9f6e2c8a1d5b7f0c3e9a4d6b2f8e1c"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query Referrals { referrals { hasRewards ordersNeeded invitesRemaining items { id status sentAt inviteLink referee { name email } } } }"

        public const val OPERATION_NAME: String = "Referrals"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Scalar types that pair a schema scalar name with the Kotlin class the adapters produce:
         * Int with kotlin.Int, and String and Boolean likewise.
         */
        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        /**
         * Object types named after the schema types of the referee, of each entry of items, and of
         * referrals; the Kotlin classes Item and Referee stand for Referral and Referee.
         */
        private val RefereeType: ObjectType = ObjectType.Builder(name = "Referee").build()

        private val ReferralType: ObjectType = ObjectType.Builder(name = "Referral").build()

        private val ReferralsType: ObjectType = ObjectType.Builder(name = "Referrals").build()

        /**
         * Declared before ITEM_SELECTIONS, which comes before REFERRALS_SELECTIONS and
         * ROOT_SELECTIONS, because companion properties initialize top to bottom and each list
         * refers to the one above it.
         */
        private val REFEREE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "name", type = GraphQLString).build(),
            CompiledField.Builder(name = "email", type = GraphQLString).build()
        )

        /**
         * None of the fields is marked notNull, matching the nullable properties of Item.
         */
        private val ITEM_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build(),
            CompiledField.Builder(name = "status", type = GraphQLString).build(),
            CompiledField.Builder(name = "sentAt", type = GraphQLString).build(),
            CompiledField.Builder(name = "inviteLink", type = GraphQLString).build(),
            CompiledField.Builder(name = "referee", type = RefereeType).selections(REFEREE_SELECTIONS).build()
        )

        /**
         * items is a list of Referral objects whose fields are ITEM_SELECTIONS.
         */
        private val REFERRALS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "hasRewards", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "ordersNeeded", type = GraphQLInt).build(),
            CompiledField.Builder(name = "invitesRemaining", type = GraphQLInt).build(),
            CompiledField.Builder(name = "items", type = ReferralType.list()).selections(ITEM_SELECTIONS).build()
        )

        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "referrals", type = ReferralsType).selections(REFERRALS_SELECTIONS).build()
        )
    }
}
