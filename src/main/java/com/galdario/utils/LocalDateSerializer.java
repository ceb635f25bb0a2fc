/*
 * Jackson serializer that writes a threeten LocalDate as a JSON string instead of an object or an
 * array.
 */
package com.galdario.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Writes the date as yyyy-MM-dd text.
 */
public class LocalDateSerializer extends JsonSerializer<LocalDate> {

    @Override
    public void serialize(LocalDate value, JsonGenerator generator, SerializerProvider serializers) throws IOException {
        // ISO_LOCAL_DATE pads month and day to two digits and adds a plus sign to years beyond
        // 9999.
        generator.writeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE));
    }
}
