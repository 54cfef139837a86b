package com.dralevel.common.entities.localization;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.LocalizedErrorDeserializer;

/**
 * An error message in several locales. It is written as its LocalizedProperty, in the same JSON
 * shape.
 */
@JsonDeserialize(using = LocalizedErrorDeserializer.class)
public class LocalizedError {

    private final LocalizedProperty property;

    public LocalizedError(LocalizedProperty property) {
        this.property = property;
    }

    @JsonValue
    public LocalizedProperty getProperty() {
        return property;
    }
}
