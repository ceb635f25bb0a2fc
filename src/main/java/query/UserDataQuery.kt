/*
 * Describes a GraphQL query with no variables that asks for the member's delivery state and dates,
 * subscription counts and frequency, and settings, and maps its JSON onto a tree of data classes.
 * DataAdapter reads user through UserAdapter, which passes each nested object to DeliveryAdapter,
 * SubscriptionAdapter (which uses CountsAdapter) or SettingsAdapter. Enum fields go through two
 * adapters that map unknown strings to UNKNOWN__. Date fields go through whatever adapter the
 * caller's CustomScalarAdapters holds for CustomScalar.type. rootField() repeats the same nesting
 * with CompiledField lists from the companion, and every field is nullable, so an absent field
 * becomes null rather than an error.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.MembershipStatusEnum
import com.galdario.apollo.type.OrderFrequencyEnum
import graphql.CustomScalar
import java.time.LocalDate

/**
 * query UserData { user { id delivery { membershipStatus dates date } subscription { counts { servings recipes } frequency } settings { servingSize subscriptionEnabled printCardsEnabled } } }
 *
 * In the form apollo3's codegen writes: the signed-in member's membership state, next delivery
 * dates (date: the next box's), plan counts, order frequency and settings.
 */
public class UserDataQuery : Query<UserDataQuery.Data> {

    /**
     * Equality and hashing use only the class. With no variables, every UserDataQuery describes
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

    /**
     * Root of the compiled selection tree, typed as Query. ROOT_SELECTIONS nests user and, below
     * it, the delivery, subscription and settings lists.
     */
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
     * Each of the three nested objects may be null on its own. For example, a response with
     * "delivery": null still fills subscription and settings.
     */
    public data class User(
        public val id: String?,
        public val delivery: Delivery?,
        public val subscription: Subscription?,
        public val settings: Settings?,
    )

    public data class Settings(
        public val servingSize: Int?,
        public val subscriptionEnabled: Boolean?,
        public val printCardsEnabled: Boolean?,
    )

    /**
     * counts is a nested object, while frequency is a bare enum string. Their adapters therefore
     * differ: counts uses obj(), and frequency does not.
     */
    public data class Subscription(
        public val counts: Counts?,
        public val frequency: OrderFrequencyEnum?,
    )

    public data class Counts(
        public val servings: Int?,
        public val recipes: Int?,
    )

    /**
     * dates and date are LocalDate values produced by the custom scalar adapter. dates is null
     * when the server sends null, and an empty array gives an empty list.
     */
    public data class Delivery(
        public val membershipStatus: MembershipStatusEnum?,
        public val dates: List<LocalDate>?,
        public val date: LocalDate?,
    )

    private object DeliveryAdapter : Adapter<Delivery> {
        /**
         * The list order sets the when indices: 0 membershipStatus, 1 dates, 2 date.
         */
        private val RESPONSE_NAMES: List<String> = listOf("membershipStatus", "dates", "date")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            var membershipStatus: MembershipStatusEnum? = null
            var dates: List<LocalDate>? = null
            var date: LocalDate? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() passes a JSON null through as null before
                    // MembershipStatusEnumAdapter, which reads only strings.
                    0 -> membershipStatus = MembershipStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // The LocalDate adapter is looked up by CustomScalar.type in
                    // customScalarAdapters on every read and write, so the caller must supply one
                    // for that type. list() applies the same adapter to each element of the array.
                    1 -> dates = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).list().nullable().fromJson(reader, customScalarAdapters)
                    // date uses the same looked-up adapter as the elements of dates, so one
                    // registration controls how both fields are parsed.
                    2 -> date = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(membershipStatus = membershipStatus, dates = dates, date = date)
        }

        /**
         * Writes the three fields in a fixed order and writes JSON null for each missing value.
         * The dates are converted back through the same registered LocalDate adapter that read
         * them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("membershipStatus")
            MembershipStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.membershipStatus)
            writer.name("dates")
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).list().nullable().toJson(writer, customScalarAdapters, value.dates)
            writer.name("date")
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().toJson(writer, customScalarAdapters, value.date)
        }
    }

    private object CountsAdapter : Adapter<Counts> {
        private val RESPONSE_NAMES: List<String> = listOf("servings", "recipes")

        /**
         * servings and recipes are read as JSON numbers into Int. Each one stays null when it is
         * null or absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Counts {
            var servings: Int? = null
            var recipes: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> servings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> recipes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Counts(servings = servings, recipes = recipes)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Counts) {
            writer.name("servings")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.servings)
            writer.name("recipes")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.recipes)
        }
    }

    private object SubscriptionAdapter : Adapter<Subscription> {
        private val RESPONSE_NAMES: List<String> = listOf("counts", "frequency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Subscription {
            var counts: Counts? = null
            var frequency: OrderFrequencyEnum? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only counts is a nested object, so only it goes through obj() to consume its
                    // braces. frequency is read as a single string by the enum adapter.
                    0 -> counts = CountsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> frequency = OrderFrequencyEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Subscription(counts = counts, frequency = frequency)
        }

        /**
         * Writes counts as a nested object, or as null, then writes frequency as its raw string,
         * or as null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Subscription) {
            writer.name("counts")
            CountsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.counts)
            writer.name("frequency")
            OrderFrequencyEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.frequency)
        }
    }

    private object SettingsAdapter : Adapter<Settings> {
        private val RESPONSE_NAMES: List<String> = listOf("servingSize", "subscriptionEnabled", "printCardsEnabled")

        /**
         * The three settings are independent. A response with only servingSize gives a Settings in
         * which both booleans are null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Settings {
            var servingSize: Int? = null
            var subscriptionEnabled: Boolean? = null
            var printCardsEnabled: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> servingSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> subscriptionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> printCardsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Settings(servingSize = servingSize, subscriptionEnabled = subscriptionEnabled, printCardsEnabled = printCardsEnabled)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Settings) {
            writer.name("servingSize")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.servingSize)
            writer.name("subscriptionEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionEnabled)
            writer.name("printCardsEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.printCardsEnabled)
        }
    }

    private object UserAdapter : Adapter<User> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "delivery", "subscription", "settings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
            var id: String? = null
            var delivery: Delivery? = null
            var subscription: Subscription? = null
            var settings: Settings? = null
            while (true) {
                // Each nested object is read by its own adapter under obj().nullable(), so a null
                // delivery, subscription or settings skips that whole subtree.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> delivery = DeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> subscription = SubscriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> settings = SettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return User(id = id, delivery = delivery, subscription = subscription, settings = settings)
        }

        /**
         * Writes id and the three nested objects in a fixed order. Each nested adapter writes its
         * own fields inside the braces that obj() adds.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("delivery")
            DeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.delivery)
            writer.name("subscription")
            SubscriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
            writer.name("settings")
            SettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.settings)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("user")

        /**
         * The user object is the only field read, and any other top-level field is skipped by
         * selectName.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var user: User? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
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

    /**
     * Maps a raw string to the first constant whose rawValue equals it. A string that matches no
     * constant becomes UNKNOWN__, so parsing does not fail.
     */
    private object MembershipStatusEnumAdapter : Adapter<MembershipStatusEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatusEnum {
            val rawValue = reader.nextString()!!
            return MembershipStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: MembershipStatusEnum.UNKNOWN__
        }

        /**
         * Writes the constant's rawValue, so a value parsed from a matching string is written back
         * as the same string.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatusEnum) {
            writer.value(value.rawValue)
        }
    }
    /**
     * Follows the same rule as MembershipStatusEnumAdapter: an exact rawValue match, and UNKNOWN__
     * for any string that no constant matches.
     */
    private object OrderFrequencyEnumAdapter : Adapter<OrderFrequencyEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFrequencyEnum {
            val rawValue = reader.nextString()!!
            return OrderFrequencyEnum.values().firstOrNull { it.rawValue == rawValue } ?: OrderFrequencyEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFrequencyEnum) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        /**
         * The value id() returns.
         */
        public const val OPERATION_ID: String = "52394e1662a98e2fe508213939dc538b9b239028f42837edb21e352bbcb728ab"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UserData { user { id delivery { membershipStatus dates date } subscription { counts { servings recipes } frequency } settings { servingSize subscriptionEnabled printCardsEnabled } } }"

        public const val OPERATION_NAME: String = "UserData"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Scalar descriptions used only as the types of leaf CompiledFields. Each one maps to the
         * Kotlin type that its adapter in this class produces.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val CountsType: ObjectType = ObjectType.Builder(name = "Counts").build()

        private val DeliveryType: ObjectType = ObjectType.Builder(name = "Delivery").build()

        /**
         * These enum types carry only a name and an empty value list. They serve only as field
         * types in the selection lists, and parsing does not check values against them.
         */
        private val MembershipStatusEnumType: EnumType = EnumType("MembershipStatusEnum", listOf())

        private val OrderFrequencyEnumType: EnumType = EnumType("OrderFrequencyEnum", listOf())

        private val SettingsType: ObjectType = ObjectType.Builder(name = "Settings").build()

        private val SubscriptionType: ObjectType = ObjectType.Builder(name = "Subscription").build()

        private val UserType: ObjectType = ObjectType.Builder(name = "User").build()

        /**
         * dates is described as a list of CustomScalar.type and date as a single value, which
         * matches list().nullable() and nullable() in DeliveryAdapter.
         */
        private val DELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "membershipStatus", type = MembershipStatusEnumType).build(),
            CompiledField.Builder(name = "dates", type = CustomScalar.type.list()).build(),
            CompiledField.Builder(name = "date", type = CustomScalar.type).build()
        )

        /**
         * Leaf lists come before the lists that nest them, because companion properties are
         * initialized from top to bottom. COUNTS_SELECTIONS comes before SUBSCRIPTION_SELECTIONS,
         * and all four nested lists come before USER_SELECTIONS.
         */
        private val COUNTS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "servings", type = GraphQLInt).build(),
            CompiledField.Builder(name = "recipes", type = GraphQLInt).build()
        )

        /**
         * frequency has no selections because it is an enum leaf, while counts carries
         * COUNTS_SELECTIONS.
         */
        private val SUBSCRIPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "counts", type = CountsType).selections(selections = COUNTS_SELECTIONS).build(),
            CompiledField.Builder(name = "frequency", type = OrderFrequencyEnumType).build()
        )

        private val SETTINGS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "servingSize", type = GraphQLInt).build(),
            CompiledField.Builder(name = "subscriptionEnabled", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "printCardsEnabled", type = GraphQLBoolean).build()
        )

        /**
         * id is typed as GraphQLID without notNull, which matches User.id being nullable.
         */
        private val USER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "delivery", type = DeliveryType).selections(selections = DELIVERY_SELECTIONS).build(),
            CompiledField.Builder(name = "subscription", type = SubscriptionType).selections(selections = SUBSCRIPTION_SELECTIONS).build(),
            CompiledField.Builder(name = "settings", type = SettingsType).selections(selections = SETTINGS_SELECTIONS).build()
        )

        /**
         * Declared last because it reads USER_SELECTIONS while it is being built.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "user", type = UserType).selections(selections = USER_SELECTIONS).build()
        )
    }
}
