/*
 * Reads and writes fragment.FilterFragment, which has a required id and name and an optional list
 * of options; each option has a required key and name and an optional count.
 * FilterFragment.fromJson passes the options array to the private Option adapter through
 * obj().list().nullable(). That chain opens each element object and lets the whole list be null,
 * and toJson uses the same chain in reverse. The required strings are checked after the read loop,
 * so a response that omits one fails there instead of producing an object with nulls.
 */
package fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object FilterFragmentImpl_ResponseAdapter {
    public object FilterFragment : Adapter<fragment.FilterFragment> {
        /**
         * The index order must match the when branches below, because selectName reports a
         * position in this list and the branch number decides which variable receives the value.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "name", "options")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.FilterFragment {
            var id: String? = null
            var name: String? = null
            var options: List<fragment.FilterFragment.Option>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The wrapper order matters here. Because nullable() sits outside list(), the
                    // array itself may be null or absent, but each element is read by the
                    // non-nullable Option adapter and may not be null.
                    2 -> options = Option.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // These checks run after the loop because the fields can arrive in any order. Once
            // they pass, the !! on the next line cannot throw.
            checkFieldNotMissing(id, "id")
            checkFieldNotMissing(name, "name")
            return fragment.FilterFragment(id = id!!, name = name!!, options = options)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.FilterFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("options")
            Option.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
        }

        /**
         * Private, so only the options chain of FilterFragment uses it. It sees the inside of one
         * element object, because the obj() wrapper has already opened that object.
         */
        private object Option : Adapter<fragment.FilterFragment.Option> {
            private val RESPONSE_NAMES: List<String> = listOf("key", "name", "count")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): fragment.FilterFragment.Option {
                var key: String? = null
                var name: String? = null
                var count: Int? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // count is not checked, so an option such as {"key":"k","name":"n"} yields count =
                // null, while a missing key or name fails the read.
                checkFieldNotMissing(key, "key")
                checkFieldNotMissing(name, "name")
                return fragment.FilterFragment.Option(key = key!!, name = name!!, count = count)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: fragment.FilterFragment.Option) {
                writer.name("key")
                StringAdapter.toJson(writer, customScalarAdapters, value.key)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("count")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            }
        }
    }
}
