/*
 * Reads and writes RecipeRatingReason as its raw JSON string. fromJson maps it through
 * safeValueOf, so an unknown value becomes UNKNOWN__ and keeps its text. toJson writes rawValue
 * back, so such values round-trip unchanged.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.RecipeRatingReason

public object RecipeRatingReason_ResponseAdapter : Adapter<RecipeRatingReason> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeRatingReason {
        val rawValue = reader.nextString()!!
        return RecipeRatingReason.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeRatingReason) {
        writer.value(value.rawValue)
    }
}
