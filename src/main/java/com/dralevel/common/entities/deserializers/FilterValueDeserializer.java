/*
 * Reads a FilterValue from either a typed wrapper object or a bare JSON value. A wrapper with type
 * "reference" yields a reference built from the value's text, while "constant" keeps the value
 * node as is. Anything without a usable type field, including scalars and arrays, is kept whole as
 * a constant.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.filters.FilterValue;

import java.io.IOException;

public class FilterValueDeserializer extends JsonDeserializer<FilterValue> {
    @Override
    public FilterValue deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonNode node = p.getCodec().readTree(p);
        JsonNode typeNode = node.get("type");
        // For a scalar such as 42 or "abc", get returns null, so the whole node becomes a
        // constant; the same holds for an object with no type field.
        if (typeNode == null || typeNode.isNull()) {
            return FilterValue.constant(node);
        }
        
        String type = typeNode.asText();
        JsonNode value = node.get("value");
        // Type names are matched exactly and case-sensitively.
        switch(type) {
            case "reference":
                return FilterValue.reference(value.asText());
            case "constant":
                return FilterValue.constant(value);
        }
        
        // Any type text other than the two exact names ends here.
        throw new RuntimeException("unexpected type");
    }
}
