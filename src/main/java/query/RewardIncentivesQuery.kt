/*
 * Describes a GraphQL query with no variables that asks for the reward incentives, and converts
 * its JSON response into nested data classes and back. adapter() hands the library DataAdapter
 * wrapped in obj(). Reading then goes down DataAdapter, RewardIncentivesAdapter, IncentiveAdapter
 * and InfoAdapter, and each one fills one data class from one JSON object. rootField() gives the
 * same shape as a tree of CompiledField built from the companion's selection lists. Those field
 * names must match OPERATION_DOCUMENT and each adapter's RESPONSE_NAMES. All constants and type
 * descriptions live in the companion, so an instance holds no state of its own.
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
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * query RewardIncentives { rewardIncentives { incentives { id title description info { code url label details } } } }
 *
 * The rewards the signed-in member can use: each with a title, a description and how to redeem it (a voucher
 * code, a link and its label, details).
 *
 * In the form apollo3's codegen writes.
 */
public class RewardIncentivesQuery : Query<RewardIncentivesQuery.Data> {

    /**
     * Equality and hashing use only the class, so any two instances are equal and share a hash
     * code. With no variables, there is nothing else that could tell two instances apart.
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
     * The obj() wrapper opens and closes the data object around DataAdapter, so DataAdapter itself
     * only reads and writes field names and values.
     */
    public override fun adapter(): Adapter<RewardIncentivesQuery.Data> = DataAdapter.obj()

    /**
     * Root of the compiled selection tree, typed as Query. Its children come from ROOT_SELECTIONS,
     * which nests the other selection lists down to the Info fields.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * rewardIncentives is null both when the server sends null and when the field is absent,
     * because DataAdapter starts from null and assigns only on a match.
     */
    public data class Data(
        public val rewardIncentives: RewardIncentives?,
    ) : Query.Data

    public data class RewardIncentives(
        public val incentives: List<Incentive>?,
    )

    /**
     * id and info cannot be null here. IncentiveAdapter throws IllegalStateException rather than
     * build an Incentive without them. title and description may be null.
     */
    public data class Incentive(
        public val id: String,
        public val title: String?,
        public val description: String?,
        public val info: Info,
    )

    /**
     * All four values are optional, so an empty object {} gives an Info whose four values are all
     * null, and reading it does not fail.
     */
    public data class Info(
        public val code: String?,
        public val url: String?,
        public val label: String?,
        public val details: String?,
    )

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("rewardIncentives")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var rewardIncentives: RewardIncentives? = null
            // selectName returns the index of the next field listed in RESPONSE_NAMES, and skips
            // fields that are not listed. Once no listed field remains, it returns a value outside
            // the list, so the else branch ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null RewardIncentives. The obj() wrapper
                    // reads the nested object only when a value is present.
                    0 -> rewardIncentives = RewardIncentivesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(rewardIncentives = rewardIncentives)
        }

        /**
         * Writes only the field name and its value, because the obj() wrapper that calls this
         * opens and closes the object. A null rewardIncentives is written as a JSON null; the
         * field is not left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("rewardIncentives")
            RewardIncentivesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rewardIncentives)
        }
    }

    private object RewardIncentivesAdapter : Adapter<RewardIncentives> {
        private val RESPONSE_NAMES: List<String> = listOf("incentives")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardIncentives {
            var incentives: List<Incentive>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads a JSON array of incentive objects. A null array gives a null list, and
                    // an empty array gives an empty list.
                    0 -> incentives = IncentiveAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RewardIncentives(incentives = incentives)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RewardIncentives) {
            writer.name("incentives")
            IncentiveAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.incentives)
        }
    }

    private object IncentiveAdapter : Adapter<Incentive> {
        /**
         * The list order sets the when indices below: 0 id, 1 title, 2 description, 3 info.
         * Reordering the list without the branches would put values into the wrong fields.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "info")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Incentive {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var info: Info? = null
            while (true) {
                // Fields may arrive in any order. For {"info":{...},"id":"7"}, selectName yields 3
                // and then 0, so info is filled before id, and then the loop ends.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> info = InfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and info are checked only after the whole object has been read. A response that
            // lacks either one fails here with an IllegalStateException naming the missing field.
            // A missing title or description simply stays null.
            return Incentive(id = id ?: throw IllegalStateException("id is missing"), title = title, description = description, info = info ?: throw IllegalStateException("info is missing"))
        }

        /**
         * Always writes all four names in a fixed order. A null title or description is written as
         * a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Incentive) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("info")
            // info is written without nullable(), which matches its type, since it can never be
            // null.
            InfoAdapter.obj().toJson(writer, customScalarAdapters, value.info)
        }
    }

    private object InfoAdapter : Adapter<Info> {
        private val RESPONSE_NAMES: List<String> = listOf("code", "url", "label", "details")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
            var code: String? = null
            var url: String? = null
            var label: String? = null
            var details: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Info(code = code, url = url, label = label, details = details)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Info) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("details")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
        }
    }

    public companion object {
        /**
         * The value id() returns.
         */
        public const val OPERATION_ID: String = "efc1cc26cc8f9ad195bbd2d884779b3197bcfb1bb711bcaafb8fcd97b48233f4"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query RewardIncentives { rewardIncentives { incentives { id title description info { code url label details } } } }"

        public const val OPERATION_NAME: String = "RewardIncentives"

        /**
         * Scalar descriptions used only as the types of leaf CompiledFields. Both map to
         * kotlin.String.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        /**
         * These object types carry only a name and serve as the type of the compiled fields that
         * hold nested selections.
         */
        private val IncentiveInfoType: ObjectType = ObjectType.Builder(name = "IncentiveInfo").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RewardIncentiveType: ObjectType = ObjectType.Builder(name = "RewardIncentive").build()

        private val RewardIncentivesType: ObjectType = ObjectType.Builder(name = "RewardIncentives").build()

        /**
         * Companion properties are initialized from top to bottom. Each selection list must
         * therefore be declared before any list that nests it: INFO_SELECTIONS comes first because
         * INCENTIVE_SELECTIONS reads it while it is being built.
         */
        private val INFO_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "code", type = GraphQLString).build(),
            CompiledField.Builder(name = "url", type = GraphQLString).build(),
            CompiledField.Builder(name = "label", type = GraphQLString).build(),
            CompiledField.Builder(name = "details", type = GraphQLString).build()
        )

        private val INCENTIVE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "title", type = GraphQLString).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "info", type = IncentiveInfoType.notNull()).selections(INFO_SELECTIONS).build()
        )

        /**
         * incentives is a nullable list of non-null items. The adapter applies the same rule with
         * list().nullable() over a non-null element adapter.
         */
        private val REWARDINCENTIVES_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "incentives", type = RewardIncentiveType.notNull().list()).selections(INCENTIVE_SELECTIONS).build()
        )

        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "rewardIncentives", type = RewardIncentivesType).selections(REWARDINCENTIVES_SELECTIONS).build()
        )
    }
}
