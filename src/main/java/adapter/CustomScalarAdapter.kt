/*
 * Converts the GraphQL Date scalar between its JSON string and java.time.LocalDate, using
 * ISO_LOCAL_DATE in both directions so a date that is read and written back keeps the same text
 * form.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** graphql.CustomScalar (Date) as the back-end writes it: an ISO date without time, e.g. 2025-03-02. */
class CustomScalarAdapter : Adapter<LocalDate> {

    /**
     * A string that is not a yyyy-MM-dd date makes LocalDate.parse throw DateTimeParseException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDate =
        LocalDate.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalDate) {
        writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}
