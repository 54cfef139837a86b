/*
 * Builds a LocalizationMap from an object of property names, each mapping locale codes to text.
 * The tree is first converted into nested string maps, then each outer entry becomes one
 * LocalizedProperty. Each property is built from its locale-to-text pairs and added to a single
 * map builder.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.entities.localization.LocalizedProperty;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public class LocalizationMapDeserializer extends JsonDeserializer<LocalizationMap> {

    /**
     * The anonymous subclass keeps the nested generic type at runtime, so convertValue yields
     * String-to-String inner maps rather than untyped ones.
     */
    private static final TypeReference<Map<String, Map<String, String>>> LOCALIZATION_TYPE = new TypeReference<>() {
    };

    @Override
    public LocalizationMap deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // Expected shape, for example {"title": {"en": "Hi", "de": "Hallo"}}, which gives one
        // property named title with two locales.
        var localizations = JsonHelper.MAPPER.convertValue(node, LOCALIZATION_TYPE);
        var localizationMapBuilder = LocalizationMap.builder();
        localizations.forEach((key, value) -> {
            var localizedPropertyBuilder = LocalizedProperty.builder(key);
            // Each inner key is used as the Locale language argument, so "en" becomes the English
            // locale; no region parsing is done.
            value.forEach((k, v) -> localizedPropertyBuilder.locale(new Locale(k), v));
            localizationMapBuilder.property(localizedPropertyBuilder.build());
        });
        return localizationMapBuilder.build();
    }
}
