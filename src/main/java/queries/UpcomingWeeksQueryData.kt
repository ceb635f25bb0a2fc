/*
 * Parses and writes a weeks reply that nests upcomingWeeks, then weeks, then each week's delivery
 * and its list of delivery dates. DataAdapter reads the top key and passes each level down.
 * UpcomingWeeksAdapter reads the weeks array and WeekAdapter each week. DeliveryAdapter,
 * UnskipFlowAdapter and WeekDeliveryDateAdapter read the parts of a week. Every object adapter
 * reads keys in any order, leaves absent keys null and writes its keys back in RESPONSE_NAMES
 * order; only a week's id is required.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.UnskipFlow

/**
 * The data of apolloqueries.UpcomingWeeksQueryData: the signed-in member's weeks still to come, soonest first, one per order:
 * id (the order's number), label ("Week of 6 Jan"), the order's status (status; actionableStatus: the same,
 * PAYMENT_ERROR when its payment failed), why (reason: a skip reason's id), message and detail texts, how a
 * skipped week is taken back (unskipFlow: DELIVERY_SLOT when a slot must be chosen again), the delivery dates.
 *
 * In the form apollo3's codegen writes.
 */
public data class UpcomingWeeksQueryData(
    public val upcomingWeeks: UpcomingWeeks?,
) : Query.Data {

    /**
     * Wrapper level between the root key and the array: a null UpcomingWeeks and an UpcomingWeeks
     * with null weeks are distinct results.
     */
    public data class UpcomingWeeks(
        public val weeks: List<Week>?,
    )

    /**
     * id is the one non-nullable property in the whole tree; WeekAdapter throws when it is absent.
     */
    public data class Week(
        public val id: String,
        public val label: String?,
        public val number: String?,
        public val delivery: Delivery?,
        public val deliveries: List<WeekDeliveryDate>?,
    )

    public data class Delivery(
        public val status: String?,
        public val actionableStatus: String?,
        public val reason: String?,
        public val message: String?,
        public val detail: String?,
        public val unskipFlow: UnskipFlow?,
    )

    /**
     * One entry per element of deliveries; an entry whose date is null or absent still counts as
     * an entry.
     */
    public data class WeekDeliveryDate(
        public val date: String?,
    )

    /**
     * The only adapter visible outside this class; all parsing of this data starts here and
     * reaches the private adapters below through it.
     */
    public object DataAdapter : Adapter<UpcomingWeeksQueryData> {
        private val RESPONSE_NAMES: List<String> = listOf("upcomingWeeks")

        /**
         * A JSON null under upcomingWeeks and a missing key both give upcomingWeeks = null; obj()
         * adds the braces UpcomingWeeksAdapter leaves out.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpcomingWeeksQueryData {
            var upcomingWeeks: UpcomingWeeks? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> upcomingWeeks = UpcomingWeeksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpcomingWeeksQueryData(upcomingWeeks = upcomingWeeks)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpcomingWeeksQueryData) {
            writer.name("upcomingWeeks")
            UpcomingWeeksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.upcomingWeeks)
        }
    }

    private object UpcomingWeeksAdapter : Adapter<UpcomingWeeks> {
        private val RESPONSE_NAMES: List<String> = listOf("weeks")

        /**
         * weeks is read through obj().list().nullable(): null stays null, an empty array gives an
         * empty list, and each array entry must be an object WeekAdapter can build.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpcomingWeeks {
            var weeks: List<Week>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> weeks = WeekAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpcomingWeeks(weeks = weeks)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpcomingWeeks) {
            writer.name("weeks")
            WeekAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.weeks)
        }
    }

    private object WeekAdapter : Adapter<Week> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "label", "number", "delivery", "deliveries")

        /**
         * Example: {"label": "L", "id": "1042", "deliveries": [{}]} gives Week(id = "1042", label
         * = "L", number = null, delivery = null, deliveries = [WeekDeliveryDate(null)]); key order
         * does not matter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Week {
            var id: String? = null
            var label: String? = null
            var number: String? = null
            var delivery: Delivery? = null
            var deliveries: List<WeekDeliveryDate>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> delivery = DeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> deliveries = WeekDeliveryDateAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A week without an id key stops the whole parse with IllegalStateException, not just
            // this week, because nothing here catches it.
            return Week(id = id ?: throw IllegalStateException("id is missing"), label = label, number = number, delivery = delivery, deliveries = deliveries)
        }

        /**
         * Writes all five keys, nulls as JSON null, in RESPONSE_NAMES order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Week) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("number")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("delivery")
            DeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.delivery)
            writer.name("deliveries")
            WeekDeliveryDateAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.deliveries)
        }
    }

    private object DeliveryAdapter : Adapter<Delivery> {
        private val RESPONSE_NAMES: List<String> = listOf("status", "actionableStatus", "reason", "message", "detail", "unskipFlow")

        /**
         * Six independent optional fields: any subset may arrive and the rest stay null, and none
         * is defaulted or derived from another, so actionableStatus is never filled in from
         * status.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            var status: String? = null
            var actionableStatus: String? = null
            var reason: String? = null
            var message: String? = null
            var detail: String? = null
            var unskipFlow: UnskipFlow? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> actionableStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // unskipFlow goes through nullable() first, so a JSON null becomes null before
                    // UnskipFlowAdapter reads a string.
                    5 -> unskipFlow = UnskipFlowAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(status = status, actionableStatus = actionableStatus, reason = reason, message = message, detail = detail, unskipFlow = unskipFlow)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("actionableStatus")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionableStatus)
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("detail")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
            writer.name("unskipFlow")
            UnskipFlowAdapter.nullable().toJson(writer, customScalarAdapters, value.unskipFlow)
        }
    }

    /**
     * Maps the raw string onto UnskipFlow by comparing it with each constant's rawValue; a string
     * no constant carries gives UNKNOWN__ rather than an error, so the parse goes on.
     */
    private object UnskipFlowAdapter : Adapter<UnskipFlow> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnskipFlow {
            val rawValue = reader.nextString()
            return UnskipFlow.values().firstOrNull { it.rawValue == rawValue } ?: UnskipFlow.UNKNOWN__
        }

        /**
         * Writes the constant's rawValue, the same string fromJson matches on.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnskipFlow) {
            writer.value(value.rawValue)
        }
    }

    private object WeekDeliveryDateAdapter : Adapter<WeekDeliveryDate> {
        private val RESPONSE_NAMES: List<String> = listOf("date")

        /**
         * Each delivery date is kept as the raw string from the reply; nothing here parses or
         * checks its format.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeekDeliveryDate {
            var date: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WeekDeliveryDate(date = date)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekDeliveryDate) {
            writer.name("date")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        }
    }
}
