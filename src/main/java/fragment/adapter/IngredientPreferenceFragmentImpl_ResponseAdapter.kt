/*
 * Converts fragment.IngredientPreferenceFragment, whose id and name are both required strings, to
 * and from JSON. fromJson collects whichever of the two keys it meets, in any order, and then
 * fails through checkFieldNotMissing if either one never appeared. toJson writes id and then name
 * into an object that the caller has opened.
 */
package fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IngredientPreferenceFragmentImpl_ResponseAdapter {
    public object IngredientPreferenceFragment : Adapter<fragment.IngredientPreferenceFragment> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.IngredientPreferenceFragment {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If a key appears twice, the later value has overwritten the earlier one by this
            // point. Only a key that never appeared is rejected here.
            checkFieldNotMissing(id, "id")
            checkFieldNotMissing(name, "name")
            return fragment.IngredientPreferenceFragment(
                id = id!!,
                name = name!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.IngredientPreferenceFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
