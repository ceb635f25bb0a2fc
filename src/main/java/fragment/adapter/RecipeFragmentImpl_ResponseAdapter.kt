/*
 * Maps fragment.RecipeFragment, and every nested type it holds, to and from JSON, using one
 * adapter object per type. The RecipeFragment adapter drives the read: for each key it hands the
 * value to a scalar adapter, or to a sibling object wrapped in obj(), list() and nullable() to
 * match the field's shape. After the loop it rejects a response that lacks any of the six non-null
 * fields. The sibling adapters work the same way one level down, and Image is shared by five
 * owners. CookingTime alone reads its object twice, using a buffered obj(true) and rewind().
 */
package fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import fragment.adapter.DurationFragmentImpl_ResponseAdapter

public object RecipeFragmentImpl_ResponseAdapter {
    public object RecipeFragment : Adapter<fragment.RecipeFragment> {
        /**
         * There are 27 names, and each position is the index the when below matches, so userRating
         * at position 26 lands in branch 26. Adding a field means appending a name here and adding
         * a matching branch, constructor argument and toJson pair.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtitle", "description", "image", "category", "badge", "cookingTime", "difficulty", "nutritionalInformation", "servings", "allergens", "labels", "ingredients", "assumedIngredients", "extraIngredients", "steps", "cookingInfo", "attributes", "bookmarked", "options", "optionTitle", "optionInfo", "video", "summary", "webUrl", "userRating")

        /**
         * Expects to be positioned inside the recipe object. The braces are handled by whatever
         * wraps this adapter, such as obj(), so this method only walks the keys.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment {
            // Every local starts as null so the loop can fill the fields in whatever order the
            // JSON uses. The required ones are checked only once the loop ends.
            var id: Int? = null
            var title: String? = null
            var subtitle: String? = null
            var description: String? = null
            var image: fragment.RecipeFragment.Image? = null
            var category: fragment.RecipeFragment.Category? = null
            var badge: fragment.RecipeFragment.Badge? = null
            var cookingTime: fragment.RecipeFragment.CookingTime? = null
            var difficulty: String? = null
            var nutritionalInformation: List<fragment.RecipeFragment.NutritionalInformation>? = null
            // Declared nullable even though servings is a non-null Int in the data class, so that
            // a missing key can be detected before the !! below.
            var servings: Int? = null
            var allergens: List<fragment.RecipeFragment.Allergen>? = null
            var labels: List<fragment.RecipeFragment.Label>? = null
            var ingredients: List<fragment.RecipeFragment.Ingredient>? = null
            var assumedIngredients: List<fragment.RecipeFragment.AssumedIngredient>? = null
            var extraIngredients: List<fragment.RecipeFragment.ExtraIngredient>? = null
            var steps: List<fragment.RecipeFragment.Step>? = null
            var cookingInfo: fragment.RecipeFragment.CookingInfo? = null
            var attributes: List<fragment.RecipeFragment.Attribute>? = null
            var bookmarked: Boolean? = null
            var options: List<fragment.RecipeFragment.Option>? = null
            var optionTitle: String? = null
            var optionInfo: fragment.RecipeFragment.OptionInfo? = null
            var video: fragment.RecipeFragment.Video? = null
            var summary: String? = null
            var webUrl: String? = null
            var userRating: Int? = null
            // Each pass reads one key and its value. A key that appears twice overwrites the
            // earlier value, and any index the when does not list ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is nullable in both the adapter and the data class, so a recipe without
                    // an id still reads successfully.
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() opens and closes the nested JSON object around Image's fromJson, and
                    // nullable() turns "image": null into null instead of a failure.
                    4 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> category = Category.obj().nullable().fromJson(reader, customScalarAdapters)
                    6 -> badge = Badge.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole cookingTime object, so CookingTime.fromJson can
                    // rewind it and read it a second time for the duration fields. The other
                    // fields use the unbuffered obj().
                    7 -> cookingTime = CookingTime.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    8 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // There is no nullable() here, so nutritionalInformation must be an array of
                    // non-null objects. An empty array [] gives an empty list and passes the check
                    // after the loop.
                    9 -> nutritionalInformation = NutritionalInformation.obj().list().fromJson(reader, customScalarAdapters)
                    // Uses IntAdapter rather than NullableIntAdapter because servings is non-null
                    // in the data class. A missing key is caught by the check after the loop.
                    10 -> servings = IntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> allergens = Allergen.obj().list().fromJson(reader, customScalarAdapters)
                    // Like allergens, labels is a required list. A null entry inside the array is
                    // not allowed, because there is no nullable() between obj() and list().
                    12 -> labels = Label.obj().list().fromJson(reader, customScalarAdapters)
                    // Unlike allergens and labels, ingredients and the next three lists use
                    // list().nullable(). The recipe therefore stays valid when the server omits
                    // them or sends null.
                    13 -> ingredients = Ingredient.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    14 -> assumedIngredients = AssumedIngredient.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    15 -> extraIngredients = ExtraIngredient.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    16 -> steps = Step.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    17 -> cookingInfo = CookingInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    18 -> attributes = Attribute.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // BooleanAdapter is the non-null form, and a missing bookmarked is rejected
                    // after the loop.
                    19 -> bookmarked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // options is required, like the nutrition list, while the optionTitle and
                    // optionInfo that follow are not.
                    20 -> options = Option.obj().list().fromJson(reader, customScalarAdapters)
                    21 -> optionTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // optionInfo is a single object, not a list, so it takes obj().nullable()
                    // without list().
                    22 -> optionInfo = OptionInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    23 -> video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
                    24 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    25 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // When the key is absent, userRating stays null, which matches the default
                    // value in the data class.
                    26 -> userRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Exactly six checks, one for each non-null constructor parameter:
            // nutritionalInformation, servings, allergens, labels, bookmarked and options. They
            // run after the loop because the fields can come in any order, and each check that
            // passes makes the matching !! below unable to throw.
            checkFieldNotMissing(nutritionalInformation, "nutritionalInformation")
            checkFieldNotMissing(servings, "servings")
            checkFieldNotMissing(allergens, "allergens")
            checkFieldNotMissing(labels, "labels")
            checkFieldNotMissing(bookmarked, "bookmarked")
            checkFieldNotMissing(options, "options")
            // Nullable fields are passed on exactly as read, so a key missing from the response
            // becomes null rather than an error.
            return fragment.RecipeFragment(
                id = id,
                title = title,
                subtitle = subtitle,
                description = description,
                image = image,
                category = category,
                badge = badge,
                cookingTime = cookingTime,
                difficulty = difficulty,
                nutritionalInformation = nutritionalInformation!!,
                servings = servings!!,
                allergens = allergens!!,
                labels = labels!!,
                ingredients = ingredients,
                assumedIngredients = assumedIngredients,
                extraIngredients = extraIngredients,
                steps = steps,
                cookingInfo = cookingInfo,
                attributes = attributes,
                bookmarked = bookmarked!!,
                options = options!!,
                optionTitle = optionTitle,
                optionInfo = optionInfo,
                video = video,
                summary = summary,
                webUrl = webUrl,
                userRating = userRating,
            )
        }

        /**
         * Writes all 27 keys in RESPONSE_NAMES order, null values included, so a value written
         * here and read back by fromJson comes out equal. It writes only names and values; the
         * enclosing braces come from whatever wraps this adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("image")
            // Uses the same obj().nullable() chain as fromJson, so a null image is written as a
            // JSON null and a present one as a nested object.
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("category")
            Category.obj().nullable().toJson(writer, customScalarAdapters, value.category)
            writer.name("badge")
            Badge.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
            writer.name("cookingTime")
            // Uses obj(true) to match the read side. The CookingTime adapter below puts __typename
            // and the duration fields into this one object.
            CookingTime.obj(true).nullable().toJson(writer, customScalarAdapters, value.cookingTime)
            writer.name("difficulty")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
            writer.name("nutritionalInformation")
            // The non-null list adapter always writes an array, even when the list is empty.
            NutritionalInformation.obj().list().toJson(writer, customScalarAdapters, value.nutritionalInformation)
            writer.name("servings")
            IntAdapter.toJson(writer, customScalarAdapters, value.servings)
            writer.name("allergens")
            Allergen.obj().list().toJson(writer, customScalarAdapters, value.allergens)
            writer.name("labels")
            Label.obj().list().toJson(writer, customScalarAdapters, value.labels)
            writer.name("ingredients")
            // A null list is written as JSON null instead of being left out, because nullable()
            // writes null for a null value. The key therefore always appears.
            Ingredient.obj().list().nullable().toJson(writer, customScalarAdapters, value.ingredients)
            writer.name("assumedIngredients")
            AssumedIngredient.obj().list().nullable().toJson(writer, customScalarAdapters, value.assumedIngredients)
            writer.name("extraIngredients")
            ExtraIngredient.obj().list().nullable().toJson(writer, customScalarAdapters, value.extraIngredients)
            writer.name("steps")
            Step.obj().list().nullable().toJson(writer, customScalarAdapters, value.steps)
            writer.name("cookingInfo")
            CookingInfo.obj().nullable().toJson(writer, customScalarAdapters, value.cookingInfo)
            writer.name("attributes")
            Attribute.obj().list().nullable().toJson(writer, customScalarAdapters, value.attributes)
            writer.name("bookmarked")
            // bookmarked is always written as true or false, because the data class holds a
            // non-null Boolean.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.bookmarked)
            writer.name("options")
            // options is always written as an array, possibly empty; its non-null list type leaves
            // no null case.
            Option.obj().list().toJson(writer, customScalarAdapters, value.options)
            writer.name("optionTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.optionTitle)
            writer.name("optionInfo")
            OptionInfo.obj().nullable().toJson(writer, customScalarAdapters, value.optionInfo)
            writer.name("video")
            Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
            writer.name("summary")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
            writer.name("webUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
            writer.name("userRating")
            // Written even when null, so the output always carries the userRating key that
            // fromJson reads at index 26.
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.userRating)
        }
    }

    /**
     * Shared by the recipe's own image and by the Allergen, Ingredient, Step and Chef adapters, so
     * a change here changes all five places.
     */
    public object Image : Adapter<fragment.RecipeFragment.Image> {
        private val RESPONSE_NAMES: List<String> = listOf("url")

        /**
         * url is optional, so both {} and {"url":null} give Image(url = null), and nothing after
         * the loop checks it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Image {
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Image(
                url = url,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Image) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    /**
     * An object with no name key still yields a Category, with name = null.
     */
    public object Category : Adapter<fragment.RecipeFragment.Category> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Category {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Category(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Category) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * All three strings are optional and read independently. A badge that carries only a name gets
     * null colours, which the data class allows.
     */
    public object Badge : Adapter<fragment.RecipeFragment.Badge> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "textColor", "backgroundColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Badge {
            var name: String? = null
            var textColor: String? = null
            var backgroundColor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Badge(
                name = name,
                textColor = textColor,
                backgroundColor = backgroundColor,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Badge) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("textColor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
            writer.name("backgroundColor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        }
    }

    /**
     * Handles a cookingTime object whose fields go to two places: __typename is stored on
     * CookingTime, while from, to, unit and text are stored in the nested DurationFragment.
     */
    public object CookingTime : Adapter<fragment.RecipeFragment.CookingTime> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Only __typename is picked up on this first pass. The duration keys are read on the
         * second pass, after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.CookingTime {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checked before the rewind, so a cookingTime without __typename fails before the
            // duration fields are read at all.
            checkFieldNotMissing(__typename, "__typename")
            // Moves the buffered reader back to the start of this same object. This relies on the
            // obj(true) wrapper used by the RecipeFragment adapter; without the rewind, the
            // duration adapter would begin where the first pass stopped.
            reader.rewind()
            // The duration adapter reads from, to, unit and text out of the same object.
            // __typename is not among its names, so none of its branches takes it.
            val durationFragment = DurationFragmentImpl_ResponseAdapter.DurationFragment.fromJson(reader, customScalarAdapters)
            // Example: {"__typename":"Duration","from":20,"to":30,"unit":"min","text":null} gives
            // CookingTime(__typename = "Duration") holding Fragments(DurationFragment(from = 20,
            // to = 30, unit = "min", text = null)).
            return fragment.RecipeFragment.CookingTime(__typename = __typename!!, fragments = fragment.RecipeFragment.CookingTime.Fragments(durationFragment))
        }

        /**
         * Writes __typename and then the four duration fields into the single object opened by the
         * caller's obj(true) wrapper. This gives the same flat shape that fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.CookingTime) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            DurationFragmentImpl_ResponseAdapter.DurationFragment.toJson(writer, customScalarAdapters, value.fragments.durationFragment)
        }
    }

    /**
     * Every field except unit is required. per100g, perPortion and total use the non-null
     * DoubleAdapter, so each of them must be present.
     */
    public object NutritionalInformation : Adapter<fragment.RecipeFragment.NutritionalInformation> {
        private val RESPONSE_NAMES: List<String> = listOf("key", "name", "per100g", "perPortion", "total", "unit")

        /**
         * Reads one nutrient row. The per100g, perPortion and total values are taken as sent, with
         * no arithmetic between them.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.NutritionalInformation {
            var key: String? = null
            var name: String? = null
            var per100g: Double? = null
            var perPortion: Double? = null
            var total: Double? = null
            var unit: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> per100g = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> perPortion = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five checks cover the five non-null fields, and only unit may be absent. For
            // example, {"key":"k","name":"n","per100g":1.5,"perPortion":3.0,"total":6.0} is
            // accepted with unit = null.
            checkFieldNotMissing(key, "key")
            checkFieldNotMissing(name, "name")
            checkFieldNotMissing(per100g, "per100g")
            checkFieldNotMissing(perPortion, "perPortion")
            checkFieldNotMissing(total, "total")
            return fragment.RecipeFragment.NutritionalInformation(
                key = key!!,
                name = name!!,
                per100g = per100g!!,
                perPortion = perPortion!!,
                total = total!!,
                unit = unit,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.NutritionalInformation) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("per100g")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.per100g)
            writer.name("perPortion")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.perPortion)
            writer.name("total")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("unit")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
        }
    }

    /**
     * key and name are required, while image and containedIn are not. containedIn is a nullable
     * list of objects whose name may itself be null.
     */
    public object Allergen : Adapter<fragment.RecipeFragment.Allergen> {
        private val RESPONSE_NAMES: List<String> = listOf("key", "name", "image", "containedIn")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Allergen {
            var key: String? = null
            var name: String? = null
            var image: fragment.RecipeFragment.Image? = null
            var containedIn: List<fragment.RecipeFragment.ContainedIn>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Reuses the shared Image adapter, so an allergen image has the same shape as
                    // the recipe's image.
                    2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    // An absent containedIn gives null while [] gives an empty list, so code that
                    // reads this field can tell the two cases apart.
                    3 -> containedIn = ContainedIn.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An allergen that lacks key or name makes the whole recipe read fail, because the
            // error passes up through the list adapter and the RecipeFragment adapter.
            checkFieldNotMissing(key, "key")
            checkFieldNotMissing(name, "name")
            return fragment.RecipeFragment.Allergen(
                key = key!!,
                name = name!!,
                image = image,
                containedIn = containedIn,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Allergen) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("containedIn")
            ContainedIn.obj().list().nullable().toJson(writer, customScalarAdapters, value.containedIn)
        }
    }

    /**
     * Holds one optional name for each element of an allergen's containedIn array.
     */
    public object ContainedIn : Adapter<fragment.RecipeFragment.ContainedIn> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.ContainedIn {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.ContainedIn(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.ContainedIn) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Labels arrive in a required array, but each label's name is optional, so [{}] yields one
     * Label with name = null.
     */
    public object Label : Adapter<fragment.RecipeFragment.Label> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Label {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Label(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Label) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Has three optional fields. nameWithQuantity is read apart from name, and nothing here builds
     * one from the other.
     */
    public object Ingredient : Adapter<fragment.RecipeFragment.Ingredient> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "nameWithQuantity", "image")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Ingredient {
            var name: String? = null
            var nameWithQuantity: String? = null
            var image: fragment.RecipeFragment.Image? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> nameWithQuantity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Ingredient(
                name = name,
                nameWithQuantity = nameWithQuantity,
                image = image,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Ingredient) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("nameWithQuantity")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameWithQuantity)
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Has the same shape as the ExtraIngredient and Label adapters, but stays a separate adapter
     * because each one returns its own data class.
     */
    public object AssumedIngredient : Adapter<fragment.RecipeFragment.AssumedIngredient> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.AssumedIngredient {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.AssumedIngredient(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.AssumedIngredient) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads one optional name for each entry of the recipe's extraIngredients array.
     */
    public object ExtraIngredient : Adapter<fragment.RecipeFragment.ExtraIngredient> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.ExtraIngredient {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.ExtraIngredient(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.ExtraIngredient) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Unlike most nested types, a step needs both title and description, which are read with the
     * non-null StringAdapter. Only the image is optional.
     */
    public object Step : Adapter<fragment.RecipeFragment.Step> {
        private val RESPONSE_NAMES: List<String> = listOf("title", "description", "image")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Step {
            var title: String? = null
            var description: String? = null
            var image: fragment.RecipeFragment.Image? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A step that lacks either text field makes the steps list fail to read, and the whole
            // recipe with it, even though steps itself may be null.
            checkFieldNotMissing(title, "title")
            checkFieldNotMissing(description, "description")
            return fragment.RecipeFragment.Step(
                title = title!!,
                description = description!!,
                image = image,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Step) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Wraps the optional chef. CookingInfo and its chef may each be null, so code reaches a chef
     * through two nullable levels.
     */
    public object CookingInfo : Adapter<fragment.RecipeFragment.CookingInfo> {
        private val RESPONSE_NAMES: List<String> = listOf("chef")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.CookingInfo {
            var chef: fragment.RecipeFragment.Chef? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().nullable() makes "chef": null give CookingInfo(chef = null) rather
                    // than a failure.
                    0 -> chef = Chef.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.CookingInfo(
                chef = chef,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.CookingInfo) {
            writer.name("chef")
            Chef.obj().nullable().toJson(writer, customScalarAdapters, value.chef)
        }
    }

    /**
     * All four fields are optional, and the image goes through the shared Image adapter.
     */
    public object Chef : Adapter<fragment.RecipeFragment.Chef> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "description", "bio", "image")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Chef {
            var name: String? = null
            var description: String? = null
            var bio: String? = null
            var image: fragment.RecipeFragment.Image? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Chef(
                name = name,
                description = description,
                bio = bio,
                image = image,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Chef) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("bio")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Every field is nullable, including rank and isVisible, so an attribute object with no keys
     * still reads as Attribute(null, null, null, null).
     */
    public object Attribute : Adapter<fragment.RecipeFragment.Attribute> {
        private val RESPONSE_NAMES: List<String> = listOf("rank", "key", "name", "isVisible")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Attribute {
            var rank: Int? = null
            var key: String? = null
            var name: String? = null
            var isVisible: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableBooleanAdapter keeps a missing isVisible as null, which stays
                    // distinct from false.
                    3 -> isVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Attribute(
                rank = rank,
                key = key,
                name = name,
                isVisible = isVisible,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Attribute) {
            writer.name("rank")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("isVisible")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
        }
    }

    /**
     * The recipe's options are required as a list, but each field of an option is optional. This
     * is a separate adapter from the private Option in the filter adapter.
     */
    public object Option : Adapter<fragment.RecipeFragment.Option> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Option {
            var id: Int? = null
            var title: String? = null
            var type: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Option(
                id = id,
                title = title,
                type = type,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Option) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    /**
     * Both title and description are optional strings, read in any order.
     */
    public object OptionInfo : Adapter<fragment.RecipeFragment.OptionInfo> {
        private val RESPONSE_NAMES: List<String> = listOf("title", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.OptionInfo {
            var title: String? = null
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.OptionInfo(
                title = title,
                description = description,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.OptionInfo) {
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Holds the same single optional url as Image but is a separate type, so a video URL cannot be
     * passed where an image is expected.
     */
    public object Video : Adapter<fragment.RecipeFragment.Video> {
        private val RESPONSE_NAMES: List<String> = listOf("url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipeFragment.Video {
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.RecipeFragment.Video(
                url = url,
            )
        }

        /**
         * Writes the url key even when its value is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipeFragment.Video) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }
}
