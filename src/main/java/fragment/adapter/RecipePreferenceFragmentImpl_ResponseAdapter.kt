/*
 * Reads and writes the four string fields of fragment.RecipePreferenceFragment as JSON, as a
 * singleton Apollo adapter. Neither method opens or closes the JSON object itself, so the caller
 * must already be positioned inside it.
 */
package fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RecipePreferenceFragmentImpl_ResponseAdapter {
    public object RecipePreferenceFragment : Adapter<fragment.RecipePreferenceFragment> {
        /**
         * The position of each key in this list is the index that selectName returns, so the when
         * branches in fromJson must stay in this order.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "name", "title", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.RecipePreferenceFragment {
            var id: String? = null
            var name: String? = null
            var title: String? = null
            var description: String? = null
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and any
            // result other than 0 to 3 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // These checks reject the object when any of the four keys never appeared, so the !!
            // assertions below cannot meet null.
            checkFieldNotMissing(id, "id")
            checkFieldNotMissing(name, "name")
            checkFieldNotMissing(title, "title")
            checkFieldNotMissing(description, "description")
            return fragment.RecipePreferenceFragment(
                id = id!!,
                name = name!!,
                title = title!!,
                description = description!!,
            )
        }

        /**
         * Writes the fields in a fixed order as bare name/value pairs. StringAdapter handles each
         * value, and no custom scalar adapter is consulted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.RecipePreferenceFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
