/*
 * Reads a LocalizedProperty from an object with a name and a localizations object mapping locale
 * codes to text. Locale entries are first gathered into a HashMap keyed by Locale. They are then
 * folded into a single builder, which produces the property.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizedProperty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jooq.lambda.Seq;

public class LocalizedPropertyDeserializer extends JsonDeserializer<LocalizedProperty> {

    @Override
    public LocalizedProperty deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonNode node = p.getCodec().readTree(p);
        // name and localizations have no fallback; both are dereferenced directly.
        String name = node.get("name").asText();
        JsonNode localizationsNode = node.get("localizations");
        // Entries are keyed by the constructed Locale, so if two codes map to an equal Locale, the
        // later one replaces the earlier text.
        Map<Locale, String> localizationsMap = new HashMap<>();
        localizationsNode.fields()
                .forEachRemaining(entry -> {
                    String localization = entry.getKey();
                    String text = entry.getValue().asText();
                    // The code becomes the Locale language, so "en" becomes English; non-text
                    // values are turned into text by asText.
                    localizationsMap.put(new Locale(localization), text);
                });
        // The fold threads one builder through every entry, in HashMap iteration order, which need
        // not match the JSON order.
        LocalizedProperty.LocalizedPropertyBuilder localizedPropertyBuilder = Seq.seq(localizationsMap.entrySet())
                .foldLeft(LocalizedProperty.builder(name), (accum, localization) -> accum.locale(
                        localization.getKey(),
                        localization.getValue()));
        return localizedPropertyBuilder.build();
    }
}
