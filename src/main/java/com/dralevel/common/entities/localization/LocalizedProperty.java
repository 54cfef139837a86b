package com.dralevel.common.entities.localization;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.LocalizedPropertyDeserializer;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One named property with its text in each locale, written as
 * {"name": ..., "localizations": {locale: text}}.
 */
@JsonDeserialize(using = LocalizedPropertyDeserializer.class)
public class LocalizedProperty {

    private final String name;
    private final Map<Locale, String> localizations;

    private LocalizedProperty(String name, Map<Locale, String> localizations) {
        this.name = name;
        this.localizations = localizations;
    }

    public static LocalizedPropertyBuilder builder(String name) {
        return new LocalizedPropertyBuilder(name);
    }

    public String getName() {
        return name;
    }

    public Map<Locale, String> getLocalizations() {
        return localizations;
    }

    /**
     * Locales keep the order in which they were added; a locale added again replaces its text.
     */
    public static class LocalizedPropertyBuilder {
        private final String name;
        private final Map<Locale, String> localizations = new LinkedHashMap<>();

        private LocalizedPropertyBuilder(String name) {
            this.name = name;
        }

        public LocalizedPropertyBuilder locale(Locale locale, String text) {
            localizations.put(locale, text);
            return this;
        }

        public LocalizedProperty build() {
            return new LocalizedProperty(name, new LinkedHashMap<>(localizations));
        }
    }
}
