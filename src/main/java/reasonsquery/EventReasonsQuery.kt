/*
 * Describes the GraphQL query that fetches the reasons for one event type, and converts its JSON
 * reply into a tree of Reason, Child and Inner at most three levels deep. serializeVariables sends
 * eventType as its raw string. apollo3 reads the reply through adapter(): DataAdapter reads the
 * nullable "reasons" list and hands each element to ReasonAdapter. ReasonAdapter hands "children"
 * to ChildAdapter, which hands its own "children" to InnerAdapter. Inner has no children, so any
 * deeper level is never requested. Each adapter fills local variables in a name loop and builds
 * its class only when the object ends, throwing when a required field is missing.
 */
package reasonsquery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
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
import com.galdario.apollo.type.ChurnDeflectionFlowEnum
import com.galdario.apollo.type.EventTypeEnum

/**
 * query EventReasons($eventType: EventTypeEnum!) { reasons(eventType: $eventType) { id title description churnDeflectionFlow children { id title description churnDeflectionFlow children { id title description churnDeflectionFlow } } } }
 *
 * In the form apollo3's codegen writes: the reasons a member can give for an event (e.g. stopping
 * the membership), as a tree of up to three levels.
 */
public data class EventReasonsQuery(
    public val eventType: EventTypeEnum,
) : Query<EventReasonsQuery.EventReasons> {

    /**
     * id(), document() and name() return the companion's constants, and only eventType differs
     * between instances. Because this is a data class, two queries for the same event type are
     * equal.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The single variable is written as "eventType", the name that $eventType in the document
        // and the CompiledVariable in ROOT_SELECTIONS both refer to.
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the reply's top object around DataAdapter.
     */
    public override fun adapter(): Adapter<EventReasons> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * reasons is null when the reply's list is null or absent, and empty when the list is empty.
     */
    public data class EventReasons(
        public val reasons: List<Reason>?,
    ) : Query.Data

    /**
     * Reason and Child differ only in the type of their children: id, title and children are
     * required, and description and churnDeflectionFlow may be null.
     */
    public data class Reason(
        public val id: String,
        public val title: String,
        public val description: String?,
        public val churnDeflectionFlow: ChurnDeflectionFlowEnum?,
        public val children: List<Child>,
    )

    public data class Child(
        public val id: String,
        public val title: String,
        public val description: String?,
        public val churnDeflectionFlow: ChurnDeflectionFlowEnum?,
        public val children: List<Inner>,
    )

    /**
     * The lowest level, with no children field, so the tree stops here.
     */
    public data class Inner(
        public val id: String,
        public val title: String,
        public val description: String?,
        public val churnDeflectionFlow: ChurnDeflectionFlowEnum?,
    )

    private object VariablesAdapter : Adapter<EventReasonsQuery> {
        /**
         * Variables are only ever written out, never read back from JSON, so reading them throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventReasonsQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventReasonsQuery) {
            writer.name("eventType")
            // The enum is written as its rawValue string, not as the Kotlin constant's name.
            writer.value(value.eventType.rawValue)
        }
    }

    private object InnerAdapter : Adapter<Inner> {
        /**
         * The place of each name here is the index its when branch below reads, so the list and
         * the branches must change together.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "churnDeflectionFlow")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Inner {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var churnDeflectionFlow: ChurnDeflectionFlowEnum? = null
            while (true) {
                // selectName returns the index of the next known name, and any other result ends
                // the loop, as at the end of the object; names that never appear leave their
                // variable null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() consumes a JSON null before the enum adapter is reached, so the
                    // enum adapter's nextString()!! only ever sees strings.
                    3 -> churnDeflectionFlow = ChurnDeflectionFlowEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and title are required: for {"title": "x"}, id stays null and the !! throws
            // NullPointerException instead of building an Inner.
            return Inner(id = id!!, title = title!!, description = description, churnDeflectionFlow = churnDeflectionFlow)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Inner) {
            // Writes every field, nulls included, in RESPONSE_NAMES order.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("churnDeflectionFlow")
            ChurnDeflectionFlowEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.churnDeflectionFlow)
        }
    }

    private object ChildAdapter : Adapter<Child> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "churnDeflectionFlow", "children")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Child {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var churnDeflectionFlow: ChurnDeflectionFlowEnum? = null
            var children: List<Inner>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> churnDeflectionFlow = ChurnDeflectionFlowEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // children is a non-null array whose elements are each read as an Inner
                    // object; [] gives an empty list, and a null element fails in obj().
                    4 -> children = InnerAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // children is required here as well as id and title, so a Child whose reply lacks
            // "children" throws instead of getting an empty list.
            return Child(id = id!!, title = title!!, description = description, churnDeflectionFlow = churnDeflectionFlow, children = children!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Child) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("churnDeflectionFlow")
            ChurnDeflectionFlowEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.churnDeflectionFlow)
            writer.name("children")
            InnerAdapter.obj().list().toJson(writer, customScalarAdapters, value.children)
        }
    }

    private object ReasonAdapter : Adapter<Reason> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "churnDeflectionFlow", "children")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var churnDeflectionFlow: ChurnDeflectionFlowEnum? = null
            var children: List<Child>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> churnDeflectionFlow = ChurnDeflectionFlowEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Each child is read by ChildAdapter, which reads its own children with
                    // InnerAdapter, so one call here walks the whole subtree.
                    4 -> children = ChildAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rule as for Child: a Reason without id, title or children throws
            // NullPointerException.
            return Reason(id = id!!, title = title!!, description = description, churnDeflectionFlow = churnDeflectionFlow, children = children!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("churnDeflectionFlow")
            ChurnDeflectionFlowEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.churnDeflectionFlow)
            writer.name("children")
            ChildAdapter.obj().list().toJson(writer, customScalarAdapters, value.children)
        }
    }

    private object DataAdapter : Adapter<EventReasons> {
        private val RESPONSE_NAMES: List<String> = listOf("reasons")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventReasons {
            var reasons: List<Reason>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The top list may be null, giving EventReasons(reasons = null), but each
                    // element must be an object.
                    0 -> reasons = ReasonAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EventReasons(reasons = reasons)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventReasons) {
            writer.name("reasons")
            ReasonAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.reasons)
        }
    }

    private object ChurnDeflectionFlowEnumAdapter : Adapter<ChurnDeflectionFlowEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChurnDeflectionFlowEnum {
            val rawValue = reader.nextString()!!
            // Matches by rawValue, and a string with no matching constant becomes UNKNOWN__
            // instead of failing. For example, a raw "X" that no constant carries still parses as
            // UNKNOWN__.
            return ChurnDeflectionFlowEnum.values().firstOrNull { it.rawValue == rawValue } ?: ChurnDeflectionFlowEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChurnDeflectionFlowEnum) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "302b0990896f1856ac6e955704964a485ce5878b52f333f15a8c39abee762627"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query EventReasons(\$eventType: EventTypeEnum!) { reasons(eventType: \$eventType) { id title description churnDeflectionFlow children { id title description churnDeflectionFlow children { id title description churnDeflectionFlow } } } }"

        public const val OPERATION_NAME: String = "EventReasons"

        /**
         * The type objects come before the selection lists that refer to them, because of the same
         * top-to-bottom initialization order.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val ChildType: ObjectType = ObjectType.Builder(name = "Child").build()

        private val ChurnDeflectionFlowEnumType: EnumType = EnumType("ChurnDeflectionFlowEnum", listOf())

        private val InnerType: ObjectType = ObjectType.Builder(name = "Inner").build()

        private val ReasonType: ObjectType = ObjectType.Builder(name = "Reason").build()

        /**
         * Built leaf-first, INNER before CHILD before REASON before ROOT. Companion properties
         * initialize top to bottom, so a list read before its own line runs would be null inside
         * its parent.
         */
        private val INNER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "churnDeflectionFlow", type = ChurnDeflectionFlowEnumType).build()
        )

        /**
         * Mirrors ChildAdapter's names, with children pointing at INNER_SELECTIONS as a required
         * list.
         */
        private val CHILD_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "churnDeflectionFlow", type = ChurnDeflectionFlowEnumType).build(),
            CompiledField.Builder(name = "children", type = InnerType.list().notNull()).selections(selections = INNER_SELECTIONS).build()
        )

        /**
         * Mirrors ReasonAdapter's names, with children pointing at CHILD_SELECTIONS, so the
         * compiled tree has the same three levels as the document.
         */
        private val REASON_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "churnDeflectionFlow", type = ChurnDeflectionFlowEnumType).build(),
            CompiledField.Builder(name = "children", type = ChildType.list().notNull()).selections(selections = CHILD_SELECTIONS).build()
        )

        /**
         * The reasons field takes its eventType argument from the variable of that name, so
         * rootField() carries the argument as well as the selections. The field's list type allows
         * null, as DataAdapter does.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "reasons", type = ReasonType.list())
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "eventType", value = CompiledVariable("eventType")).build())).selections(selections = REASON_SELECTIONS).build()
        )
    }
}
