/*
 * Jackson deserializer that reads a date-only ISO string in yyyy-MM-dd form and returns it as a
 * LocalDateTime at the start of that day. A string that includes a time part fails with
 * DateTimeParseException, which is not an IOException.
 */
package com.galdario.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    @Override
    public LocalDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        return LocalDate.parse(jsonParser.getText(), DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay();
    }
}
