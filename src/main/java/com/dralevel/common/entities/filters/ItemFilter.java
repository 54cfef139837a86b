/*
 * Holds one filter condition: a field name, an operation and a value kept as a raw JSON tree, so
 * numbers, text and arrays stay as they were sent. Reading JSON goes through
 * ItemFilterDeserializer. Writing uses the three getters, so the JSON keys are fieldName,
 * operation and value.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.ItemFilterDeserializer;
import com.dralevel.common.enums.Operation;

/**
 * A simple filter: a single field, an operation and a single raw JSON value.
 */
@JsonDeserialize(using = ItemFilterDeserializer.class)
public class ItemFilter {
    private final String fieldName;
    private final Operation operation;
    /**
     * Left untyped: callers read it with JsonNode accessors such as asInt, asText or size, and a
     * wrong guess at its JSON type is not checked here.
     */
    private final JsonNode value;

    public ItemFilter(String fieldName, Operation operation, JsonNode value) {
        this.fieldName = fieldName;
        this.operation = operation;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Operation getOperation() {
        return operation;
    }

    public JsonNode getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ItemFilter{" +
            "fieldName='" + fieldName + '\'' +
            ", operation=" + operation +
            ", value=" + value +
            '}';
    }
}
