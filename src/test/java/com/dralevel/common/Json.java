/*
 * Static helpers that write and read JSON through the shared JsonHelper mapper, so the tests
 * exercise the same configuration callers get.
 */
package com.dralevel.common;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;

/** Writes and reads through the library's mapper, as a caller does. */
final class Json {

    private Json() {
    }

    /**
     * Writes the value to a string and reads it back as the given type, so both serialization
     * directions are checked in one call.
     */
    static <T> T roundTrip(Object value, Class<T> type) throws JsonProcessingException {
        return read(JsonHelper.MAPPER.writeValueAsString(value), type);
    }

    static <T> T read(String json, Class<T> type) throws JsonProcessingException {
        // Swaps every single quote for a double quote, letting tests write JSON in Java strings
        // without escapes; a test value can therefore never contain an apostrophe.
        return JsonHelper.MAPPER.readValue(json.replace('\'', '"'), type);
    }

    static JsonNode tree(Object value) {
        return JsonHelper.MAPPER.valueToTree(value);
    }
}
