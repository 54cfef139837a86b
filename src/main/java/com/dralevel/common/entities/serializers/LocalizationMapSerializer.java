/*
 * Serializes a LocalizationMap as its properties object alone, with no wrapping field, so the JSON
 * holds only what getProperties returns.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.entities.localization.LocalizationMap;

import java.io.IOException;

public class LocalizationMapSerializer extends JsonSerializer<LocalizationMap> {

    @Override
    public void serialize(LocalizationMap localizationMap, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // No codec is set here, so writeObject depends on the codec the generator already carries.
        jsonGenerator.writeObject(localizationMap.getProperties());
    }
}
