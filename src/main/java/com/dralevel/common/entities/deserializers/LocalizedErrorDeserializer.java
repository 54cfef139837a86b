/*
 * Wraps a LocalizedProperty as a LocalizedError. The JSON has the same shape as a localized
 * property. Parsing is delegated to the shared mapper, and the result is then placed inside the
 * error.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.localization.LocalizedProperty;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;

public class LocalizedErrorDeserializer extends JsonDeserializer<LocalizedError> {

    @Override
    public LocalizedError deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonNode node = p.getCodec().readTree(p);
        // The conversion goes through whatever deserializer JsonHelper.MAPPER uses for
        // LocalizedProperty, so the error JSON uses that property's field layout.
        var localizedProperty = JsonHelper.MAPPER.convertValue(node, LocalizedProperty.class);
        return new LocalizedError(localizedProperty);
    }
}
