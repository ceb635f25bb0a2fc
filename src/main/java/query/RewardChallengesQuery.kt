/*
 * Describes a GraphQL query, taking no variables, for the signed-in member's reward challenges,
 * and converts the JSON response to Kotlin objects and back. adapter() passes the response to
 * DataAdapter, which nests RewardChallengesAdapter, then ChallengeAdapter for each entry of
 * "challenges", then ProgressAdapter for each challenge's progress. Unlike the two outer levels, a
 * challenge needs id, title and progress, and progress needs all three numbers; a missing key
 * there throws IllegalStateException naming the field. The companion's selection lists mark the
 * same fields notNull and describe the tree for rootField.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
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
 * query RewardChallenges { rewardChallenges { challenges { id title description iconUrl progress { current target points } } } }
 *
 * The signed-in member's reward challenges (e.g. receive a number of boxes) and how far the member got:
 * current of target steps, earning points when done.
 *
 * In the form apollo3's codegen writes.
 */
public class RewardChallengesQuery : Query<RewardChallengesQuery.Data> {

    /**
     * With no variables there is nothing to compare, so any two instances are equal, and hashCode
     * hashes the class to match.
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
    public override fun adapter(): Adapter<RewardChallengesQuery.Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * rewardChallenges is null when the response gives null or leaves the key out.
     */
    public data class Data(
        public val rewardChallenges: RewardChallenges?,
    ) : Query.Data

    public data class RewardChallenges(
        public val challenges: List<Challenge>?,
    )

    /**
     * description and iconUrl may be null; the other three properties are required by
     * ChallengeAdapter.
     */
    public data class Challenge(
        public val id: String,
        public val title: String,
        public val description: String?,
        public val iconUrl: String?,
        public val progress: Progress,
    )

    /**
     * Example: {"current": 2, "target": 5, "points": 100} gives Progress(2, 5, 100), two of five
     * steps done.
     */
    public data class Progress(
        public val current: Int,
        public val target: Int,
        public val points: Int,
    )

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("rewardChallenges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var rewardChallenges: RewardChallenges? = null
            while (true) {
                // selectName gives the index of the next name in RESPONSE_NAMES; 0 is
                // "rewardChallenges", and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> rewardChallenges = RewardChallengesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(rewardChallenges = rewardChallenges)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("rewardChallenges")
            RewardChallengesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rewardChallenges)
        }
    }

    private object RewardChallengesAdapter : Adapter<RewardChallenges> {
        private val RESPONSE_NAMES: List<String> = listOf("challenges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardChallenges {
            var challenges: List<Challenge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads a JSON array of challenge objects; nullable() allows the whole array
                    // to be null, but each entry must be an object.
                    0 -> challenges = ChallengeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RewardChallenges(challenges = challenges)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RewardChallenges) {
            writer.name("challenges")
            ChallengeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.challenges)
        }
    }

    private object ChallengeAdapter : Adapter<Challenge> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "iconUrl", "progress")

        /**
         * Collects each key into a nullable local first, because keys may come in any order, and
         * only checks the required ones once the object is read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var iconUrl: String? = null
            var progress: Progress? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id and title use the non-null StringAdapter, whereas description and iconUrl
                    // go through NullableStringAdapter.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> iconUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // progress has no nullable() wrapper, so it must be an object rather than JSON
                    // null.
                    4 -> progress = ProgressAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id, title or progress throws IllegalStateException with the field's name,
            // for example "title is missing"; a missing description or iconUrl just leaves null.
            return Challenge(id = id ?: throw IllegalStateException("id is missing"), title = title ?: throw IllegalStateException("title is missing"), description = description, iconUrl = iconUrl, progress = progress ?: throw IllegalStateException("progress is missing"))
        }

        /**
         * Writes all five keys in declaration order, with null for an absent description or
         * iconUrl.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("iconUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
            writer.name("progress")
            ProgressAdapter.obj().toJson(writer, customScalarAdapters, value.progress)
        }
    }

    private object ProgressAdapter : Adapter<Progress> {
        private val RESPONSE_NAMES: List<String> = listOf("current", "target", "points")

        /**
         * All three counts are required integers read with IntAdapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Progress {
            var current: Int? = null
            var target: Int? = null
            var points: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> current = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> target = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Any count left unset throws, so {"current": 2, "target": 5} fails with "points is
            // missing" rather than defaulting to 0.
            return Progress(current = current ?: throw IllegalStateException("current is missing"), target = target ?: throw IllegalStateException("target is missing"), points = points ?: throw IllegalStateException("points is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Progress) {
            writer.name("current")
            IntAdapter.toJson(writer, customScalarAdapters, value.current)
            writer.name("target")
            IntAdapter.toJson(writer, customScalarAdapters, value.target)
            writer.name("points")
            IntAdapter.toJson(writer, customScalarAdapters, value.points)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "6b9bd42782d704cd126ee7336585b5d0a430167996f9ca8741015635df5b4bf5"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query RewardChallenges { rewardChallenges { challenges { id title description iconUrl progress { current target points } } } }"

        public const val OPERATION_NAME: String = "RewardChallenges"

        /**
         * Object type of a challenge's progress, used for the notNull progress field in
         * CHALLENGE_SELECTIONS.
         */
        private val ChallengeProgressType: ObjectType = ObjectType.Builder(name = "ChallengeProgress").build()

        /**
         * Maps the schema's ID scalar to kotlin.String, which is why Challenge.id is a String.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RewardChallengeType: ObjectType = ObjectType.Builder(name = "RewardChallenge").build()

        private val RewardChallengesType: ObjectType = ObjectType.Builder(name = "RewardChallenges").build()

        /**
         * Declared top to bottom in dependency order, since companion properties initialize in
         * that order and each list refers to the one above it.
         */
        private val PROGRESS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "current", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "target", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "points", type = GraphQLInt.notNull()).build()
        )

        /**
         * notNull marks exactly the fields ChallengeAdapter requires: id, title and progress.
         */
        private val CHALLENGE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "iconUrl", type = GraphQLString).build(),
            CompiledField.Builder(name = "progress", type = ChallengeProgressType.notNull()).selections(PROGRESS_SELECTIONS).build()
        )

        /**
         * challenges is a nullable list whose entries are notNull, the same shape as
         * ChallengeAdapter.obj().list().nullable().
         */
        private val REWARDCHALLENGES_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "challenges", type = RewardChallengeType.notNull().list()).selections(CHALLENGE_SELECTIONS).build()
        )

        /**
         * The root selects rewardChallenges, itself nullable, with no arguments.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "rewardChallenges", type = RewardChallengesType).selections(REWARDCHALLENGES_SELECTIONS).build()
        )
    }
}
