/*
 * Jackson serializer that writes a threeten LocalTime as an ISO local time string.
 */
package com.galdario.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Writes ISO local time with seconds: 08:00 gives "08:00:00", which LocalTimeDeserializer reads
 * back.
 */
public class LocalTimeSerializer extends JsonSerializer<LocalTime> {

    @Override
    public void serialize(LocalTime value, JsonGenerator generator, SerializerProvider serializers) throws IOException {
        // ISO_LOCAL_TIME prints the fraction only when it isn't zero, so 08:00:00.5 is written as
        // "08:00:00.5".
        generator.writeString(value.format(DateTimeFormatter.ISO_LOCAL_TIME));
    }
}
