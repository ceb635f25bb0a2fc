/*
 * Maps one GraphQL order object to an immutable Kotlin value and back. OrderFieldsAdapter reads
 * the top-level keys and hands each nested object to a private per-type adapter wrapped by obj(),
 * nullable() and list(). Only after the loop does it build OrderFields, and it throws if id or
 * customizable never arrived. Writing runs the same adapter chains the other way and emits every
 * key, with null for absent parts. The adapters hold no mutable state: partial values live in the
 * locals of each fromJson call, and OrderFields_ResponseAdapter is the public way in.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * fragment OrderFields on Order { id reference orderNumber number weekNumber billDate cutoffDate countryId customizable
 *   mealCount trackingUrl address { formatted } deliveries { date timeSlot { id from to } boxes { id size }
 *   recipes { id menu { id } } } statusFields { status state stateTitle stateDescription stateReason }
 *   statusInfo { isEditable isPaid isSkipped isDeliverable isLocked } payment { method paid }
 *   prices { subtotal shipping discount total voucherCode currency } }
 *
 * An order as the order lists and the order details read it. orderNumber is the number's digits (R9001: 9001);
 * dates are ISO (yyyy-MM-dd); statusFields.status is the plain status (EDITABLE, SKIPPED, PAYMENT, IN_PROGRESS,
 * IN_TRANSIT, AT_HOME, PAST, IGNORE, ...), state/stateTitle/stateDescription/stateReason the detailed one
 * (state as status; stateReason the skip reason's id). prices: subtotal (recipes and add-ons), shipping,
 * discount (the voucher's amount, positive), total (what is billed).
 *
 * In the form apollo3's codegen writes.
 */
public data class OrderFields(
    public val id: Int,
    public val reference: String?,
    public val orderNumber: Int?,
    public val number: String?,
    public val weekNumber: Int?,
    public val billDate: String?,
    public val cutoffDate: String?,
    public val countryId: Int?,
    public val customizable: Boolean,
    public val mealCount: Int?,
    public val trackingUrl: String?,
    public val address: Address?,
    public val deliveries: List<Delivery>?,
    public val statusFields: StatusFields?,
    public val statusInfo: StatusInfo?,
    public val payment: Payment?,
    public val prices: Prices?,
) : Fragment.Data {

    /**
     * Only AddressAdapter builds this. formatted is null both when the key is missing and when the
     * server sends null, because the adapter starts it at null and only overwrites it on a match.
     */
    public data class Address(
        public val formatted: String?,
    )

    /**
     * One entry of deliveries. boxes and recipes are null when the key is absent or null, and an
     * empty list for [], so callers must handle both: {"boxes": []} gives emptyList() while {}
     * gives null.
     */
    public data class Delivery(
        public val date: String?,
        public val timeSlot: TimeSlot?,
        public val boxes: List<Box>?,
        public val recipes: List<DeliveryRecipe>?,
    )

    /**
     * from and to are kept as the raw strings the server sends; nothing in this class or its
     * adapter parses, orders or compares them.
     */
    public data class TimeSlot(
        public val id: String?,
        public val from: String?,
        public val to: String?,
    )

    /**
     * size comes from NullableIntAdapter, so a box without a size has null here, not 0.
     */
    public data class Box(
        public val id: String?,
        public val size: Int?,
    )

    /**
     * id and menu are both optional, so a recipe entry can exist with neither set;
     * DeliveryRecipeAdapter keeps such an entry rather than dropping it.
     */
    public data class DeliveryRecipe(
        public val id: String?,
        public val menu: Menu?,
    )

    /**
     * Only the menu's id is selected. Reading more menu fields means adding them here, to
     * MenuAdapter's RESPONSE_NAMES, to its when branches and to its toJson.
     */
    public data class Menu(
        public val id: String?,
    )

    /**
     * All five values are read as plain strings with NullableStringAdapter, so a status value the
     * client has never seen arrives unchanged instead of failing to parse.
     */
    public data class StatusFields(
        public val status: String?,
        public val state: String?,
        public val stateTitle: String?,
        public val stateDescription: String?,
        public val stateReason: String?,
    )

    /**
     * Each flag is Boolean?, so a test needs == true or an explicit default; a missing flag is
     * null, not false.
     */
    public data class StatusInfo(
        public val isEditable: Boolean?,
        public val isPaid: Boolean?,
        public val isSkipped: Boolean?,
        public val isDeliverable: Boolean?,
        public val isLocked: Boolean?,
    )

    /**
     * method is a free string, and paid is a Boolean? read independently of it.
     */
    public data class Payment(
        public val method: String?,
        public val paid: Boolean?,
    )

    /**
     * Amounts are Double? read by NullableDoubleAdapter. The adapter does no arithmetic, so
     * nothing here checks that subtotal, shipping, discount and total agree with each other.
     */
    public data class Prices(
        public val subtotal: Double?,
        public val shipping: Double?,
        public val discount: Double?,
        public val total: Double?,
        public val voucherCode: String?,
        public val currency: String?,
    )

    /**
     * Internal, so only this module names it directly. Code elsewhere goes through
     * OrderFields_ResponseAdapter, which forwards every call here.
     */
    internal object OrderFieldsAdapter : Adapter<OrderFields> {
        // The position of each name is its branch number in fromJson's when, so inserting or
        // reordering a name means renumbering every branch after it. toJson does not read this
        // list; it writes its own literal names.
        private val RESPONSE_NAMES: List<String> = listOf("id", "reference", "orderNumber", "number", "weekNumber", "billDate", "cutoffDate", "countryId", "customizable", "mealCount", "trackingUrl", "address", "deliveries", "statusFields", "statusInfo", "payment", "prices")

        // Expects the reader to be already inside the order object, since it never calls
        // beginObject or endObject; an obj() wrapper or the caller does that. Every local starts
        // as null, so after the loop a null means the key never came or, for a nullable field,
        // that the server sent null.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFields {
            var id: Int? = null
            var reference: String? = null
            var orderNumber: Int? = null
            var number: String? = null
            var weekNumber: Int? = null
            var billDate: String? = null
            var cutoffDate: String? = null
            var countryId: Int? = null
            var customizable: Boolean? = null
            var mealCount: Int? = null
            var trackingUrl: String? = null
            var address: Address? = null
            var deliveries: List<Delivery>? = null
            var statusFields: StatusFields? = null
            var statusInfo: StatusInfo? = null
            var payment: Payment? = null
            var prices: Prices? = null
            // selectName gives the index in RESPONSE_NAMES of the next key it matches; any result
            // outside 0..16 reaches else and ends the loop. A key seen twice is assigned twice, so
            // the last value wins.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id uses IntAdapter, the non-null reader, matching the non-null Int property
                    // it fills.
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> reference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> orderNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> weekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> billDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> cutoffDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> countryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // customizable likewise uses the non-null BooleanAdapter, the only field
                    // besides id that the constructor call below requires.
                    8 -> customizable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> mealCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> trackingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() returns null for a JSON null before obj() is reached. Otherwise
                    // obj() opens and closes the nested object around AddressAdapter's read, which
                    // is why AddressAdapter itself handles no braces.
                    11 -> address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies the object adapter to each element in
                    // order: [{"date":"a"},{"date":"b"}] gives two Delivery values in that order,
                    // [] gives an empty list and null gives a null list. Elements have no
                    // nullable() of their own, so the list type holds no null entries.
                    12 -> deliveries = DeliveryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    13 -> statusFields = StatusFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    14 -> statusInfo = StatusInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    15 -> payment = PaymentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    16 -> prices = PricesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id and customizable are checked; if either key never matched, construction
            // throws IllegalStateException naming the field. For example, {"customizable": true}
            // fails with "id is missing", while {"id": 7, "customizable": false} gives an
            // OrderFields whose other fifteen properties are null.
            return OrderFields(id = id ?: throw IllegalStateException("id is missing"), reference = reference, orderNumber = orderNumber, number = number, weekNumber = weekNumber, billDate = billDate, cutoffDate = cutoffDate, countryId = countryId, customizable = customizable ?: throw IllegalStateException("customizable is missing"), mealCount = mealCount, trackingUrl = trackingUrl, address = address, deliveries = deliveries, statusFields = statusFields, statusInfo = statusInfo, payment = payment, prices = prices)
        }

        // Writes names and values only, without beginObject or endObject, so the caller must
        // already have opened the enclosing object. Every key is written, nulls included, so an
        // order read from JSON with keys missing comes back out with those keys present as null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFields) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("reference")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reference)
            writer.name("orderNumber")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("number")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("weekNumber")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.weekNumber)
            writer.name("billDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.billDate)
            writer.name("cutoffDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cutoffDate)
            writer.name("countryId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.countryId)
            writer.name("customizable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.customizable)
            writer.name("mealCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.mealCount)
            writer.name("trackingUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingUrl)
            writer.name("address")
            // Uses the same wrapper chain as fromJson, so a null address is written as JSON null
            // and a present one as a nested object with its own braces.
            AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)
            writer.name("deliveries")
            // An empty deliveries list is written as [] and a null one as null, so the two stay
            // distinct through a write and a later read.
            DeliveryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.deliveries)
            writer.name("statusFields")
            StatusFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.statusFields)
            writer.name("statusInfo")
            StatusInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.statusInfo)
            writer.name("payment")
            PaymentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payment)
            writer.name("prices")
            PricesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
        }
    }

    /**
     * Private, and reachable only through the obj().nullable() chains in OrderFieldsAdapter, which
     * supply the object's braces.
     */
    private object AddressAdapter : Adapter<Address> {
        private val RESPONSE_NAMES: List<String> = listOf("formatted")

        /**
         * With only one known name, an object with no formatted key, such as {}, still yields
         * Address(formatted = null) rather than a null Address.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address {
            var formatted: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> formatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Address(formatted = formatted)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address) {
            writer.name("formatted")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
    }

    /**
     * Nests further: it calls TimeSlotAdapter, BoxAdapter and DeliveryRecipeAdapter, and the last
     * of these calls MenuAdapter. Each call goes through obj(), so every level reads inside its
     * own braces.
     */
    private object DeliveryAdapter : Adapter<Delivery> {
        private val RESPONSE_NAMES: List<String> = listOf("date", "timeSlot", "boxes", "recipes")

        /**
         * None of the four keys is required, so a delivery object with no known key still becomes
         * Delivery(null, null, null, null) and is kept in the list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            var date: String? = null
            var timeSlot: TimeSlot? = null
            var boxes: List<Box>? = null
            var recipes: List<DeliveryRecipe>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> timeSlot = TimeSlotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> boxes = BoxAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Each element of recipes is read by DeliveryRecipeAdapter, which may in turn
                    // read a menu object, so one delivery can carry three levels of nested
                    // objects.
                    3 -> recipes = DeliveryRecipeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(date = date, timeSlot = timeSlot, boxes = boxes, recipes = recipes)
        }

        /**
         * Keys are written in the same order as RESPONSE_NAMES, but selectName looks keys up by
         * name, so this order is not needed for a later read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("date")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
            writer.name("timeSlot")
            TimeSlotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeSlot)
            writer.name("boxes")
            BoxAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.boxes)
            writer.name("recipes")
            DeliveryRecipeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.recipes)
        }
    }

    private object TimeSlotAdapter : Adapter<TimeSlot> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "from", "to")

        /**
         * No field is required, so a time slot object without id, from or to still becomes
         * TimeSlot(null, null, null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeSlot {
            var id: String? = null
            var from: String? = null
            var to: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> to = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return TimeSlot(id = id, from = from, to = to)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeSlot) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("from")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.to)
        }
    }

    private object BoxAdapter : Adapter<Box> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "size")

        /**
         * size goes through NullableIntAdapter, so {"id":"x"} yields Box(id = "x", size = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Box {
            var id: String? = null
            var size: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Box(id = id, size = size)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Box) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("size")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
        }
    }

    /**
     * menu is the only nested object at this level. A recipe with "menu": null keeps the recipe
     * and sets only menu to null.
     */
    private object DeliveryRecipeAdapter : Adapter<DeliveryRecipe> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "menu")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryRecipe {
            var id: String? = null
            var menu: Menu? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> menu = MenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeliveryRecipe(id = id, menu = menu)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryRecipe) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("menu")
            MenuAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.menu)
        }
    }

    /**
     * The deepest adapter in the order tree, reached only from DeliveryRecipeAdapter; it reads
     * just id.
     */
    private object MenuAdapter : Adapter<Menu> {
        private val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Menu {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Menu(id = id)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Menu) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Five string keys at indices 0 to 4, matched one-to-one with the when branches in fromJson
     * below.
     */
    private object StatusFieldsAdapter : Adapter<StatusFields> {
        private val RESPONSE_NAMES: List<String> = listOf("status", "state", "stateTitle", "stateDescription", "stateReason")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusFields {
            var status: String? = null
            var state: String? = null
            var stateTitle: String? = null
            var stateDescription: String? = null
            var stateReason: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> stateTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> stateDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> stateReason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StatusFields(status = status, state = state, stateTitle = stateTitle, stateDescription = stateDescription, stateReason = stateReason)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusFields) {
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("state")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("stateTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateTitle)
            writer.name("stateDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateDescription)
            writer.name("stateReason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateReason)
        }
    }

    /**
     * Reads every flag with NullableBooleanAdapter, unlike customizable in OrderFieldsAdapter, so
     * none of these five is required and a missing flag never throws.
     */
    private object StatusInfoAdapter : Adapter<StatusInfo> {
        private val RESPONSE_NAMES: List<String> = listOf("isEditable", "isPaid", "isSkipped", "isDeliverable", "isLocked")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusInfo {
            var isEditable: Boolean? = null
            var isPaid: Boolean? = null
            var isSkipped: Boolean? = null
            var isDeliverable: Boolean? = null
            var isLocked: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isPaid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isSkipped = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isDeliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> isLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StatusInfo(isEditable = isEditable, isPaid = isPaid, isSkipped = isSkipped, isDeliverable = isDeliverable, isLocked = isLocked)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusInfo) {
            writer.name("isEditable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEditable)
            writer.name("isPaid")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPaid)
            writer.name("isSkipped")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSkipped)
            writer.name("isDeliverable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeliverable)
            writer.name("isLocked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
        }
    }

    /**
     * paid here and statusInfo.isPaid come from separate keys and separate objects; nothing in
     * these adapters links them, so the two can disagree.
     */
    private object PaymentAdapter : Adapter<Payment> {
        private val RESPONSE_NAMES: List<String> = listOf("method", "paid")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payment {
            var method: String? = null
            var paid: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> method = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> paid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Payment(method = method, paid = paid)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Payment) {
            writer.name("method")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.method)
            writer.name("paid")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.paid)
        }
    }

    /**
     * Amounts go through NullableDoubleAdapter, so a whole-number JSON value such as 20 is read as
     * 20.0. voucherCode and currency are taken as plain strings.
     */
    private object PricesAdapter : Adapter<Prices> {
        private val RESPONSE_NAMES: List<String> = listOf("subtotal", "shipping", "discount", "total", "voucherCode", "currency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Prices {
            var subtotal: Double? = null
            var shipping: Double? = null
            var discount: Double? = null
            var total: Double? = null
            var voucherCode: String? = null
            var currency: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> subtotal = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> shipping = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> discount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> voucherCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Prices(subtotal = subtotal, shipping = shipping, discount = discount, total = total, voucherCode = voucherCode, currency = currency)
        }

        /**
         * Writes all six keys, nulls included, so a null voucherCode comes out as "voucherCode":
         * null rather than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Prices) {
            writer.name("subtotal")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)
            writer.name("shipping")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shipping)
            writer.name("discount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount)
            writer.name("total")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("voucherCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.voucherCode)
            writer.name("currency")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
        }
    }
}

/**
 * A public object that forwards fromJson and toJson to the internal OrderFieldsAdapter through
 * Kotlin class delegation, so code outside the module gets the adapter while the nested object
 * stays internal.
 */
public object OrderFields_ResponseAdapter : Adapter<OrderFields> by OrderFields.OrderFieldsAdapter
