/*
 * Jackson deserializer that reads a JSON string into a threeten LocalTime using the ISO local time
 * format.
 */
package com.galdario.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Accepts "HH:mm" and "HH:mm:ss" texts.
 */
public class LocalTimeDeserializer extends JsonDeserializer<LocalTime> {

    @Override
    public LocalTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // ISO_LOCAL_TIME also accepts fractional seconds. Text that doesn't match makes
        // LocalTime.parse throw a DateTimeParseException out of deserialize.
        return LocalTime.parse(jsonParser.getText(), DateTimeFormatter.ISO_LOCAL_TIME);
    }
}
