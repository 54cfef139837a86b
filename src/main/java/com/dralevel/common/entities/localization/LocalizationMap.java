/*
 * Maps each property name to its texts by locale. Instances come only from the builder, because
 * the constructor is private. The builder collects LocalizedProperty objects in insertion order
 * and hands a copy of its outer map to the new instance. JSON reading and writing go through the
 * two named custom classes.
 */
package com.dralevel.common.entities.localization;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.deserializers.LocalizationMapDeserializer;
import com.dralevel.common.entities.serializers.LocalizationMapSerializer;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The localized properties of an entity, written as {property: {locale: text}}.
 */
@JsonSerialize(using = LocalizationMapSerializer.class)
@JsonDeserialize(using = LocalizationMapDeserializer.class)
public class LocalizationMap {

    private final Map<String, Map<Locale, String>> properties;

    private LocalizationMap(Map<String, Map<Locale, String>> properties) {
        this.properties = properties;
    }

    public static LocalizationMapBuilder builder() {
        return new LocalizationMapBuilder();
    }

    /**
     * Property name to (locale to text).
     */
    public Map<String, Map<Locale, String>> getProperties() {
        // Returns the internal map itself, so a caller's changes to it show in this object.
        return properties;
    }

    @Override
    public String toString() {
        return "LocalizationMap" + properties;
    }

    /**
     * A property added again under the same name replaces the earlier one.
     */
    public static class LocalizationMapBuilder {
        /**
         * LinkedHashMap keeps properties in the order they were added, and that order carries into
         * the built map.
         */
        private final Map<String, Map<Locale, String>> properties = new LinkedHashMap<>();

        private LocalizationMapBuilder() {
        }

        public LocalizationMapBuilder property(LocalizedProperty property) {
            // Stores the property's own locale map, not a copy, so the built map shares it with
            // the LocalizedProperty.
            properties.put(property.getName(), property.getLocalizations());
            return this;
        }

        public LocalizationMap build() {
            // The outer map is copied, so later property() calls on this builder leave an already
            // built map unchanged. The inner locale maps are still shared.
            return new LocalizationMap(new LinkedHashMap<>(properties));
        }
    }
}
