/*
 * Converts the four-field duration object between JSON and fragment.DurationFragment. fromJson
 * picks up the fields by name in any order and leaves any it never meets as null, since all four
 * are nullable. toJson writes all four names in a fixed order. Neither method opens or closes a
 * JSON object, so the caller must supply the braces: either a wrapper such as obj(), or an object
 * it already opened, as the recipe adapter's CookingTime does when it writes these fields next to
 * its own __typename.
 */
package fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object DurationFragmentImpl_ResponseAdapter {
    public object DurationFragment : Adapter<fragment.DurationFragment> {
        /**
         * Each position is the index that selectName returns and the when below matches, so from
         * is branch 0 and text is branch 3; reordering this list without reordering the branches
         * would store values in the wrong variables.
         */
        private val RESPONSE_NAMES: List<String> = listOf("from", "to", "unit", "text")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.DurationFragment {
            var from: Int? = null
            var to: Int? = null
            var unit: String? = null
            var text: String? = null
            // Example: {"text":"20 min","from":20} yields index 3 and then 0, so text and from are
            // set while to and unit stay null. Any index the when does not list ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> from = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> to = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return fragment.DurationFragment(
                from = from,
                to = to,
                unit = unit,
                text = text,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.DurationFragment) {
            writer.name("from")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.to)
            writer.name("unit")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }
}
