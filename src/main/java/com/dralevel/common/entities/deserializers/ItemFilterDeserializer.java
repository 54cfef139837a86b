/*
 * Reads an ItemFilter from an object with fieldName, operation and value. All three fields must be
 * present. The operation text is upper-cased and resolved to the Operation enum, while value is
 * passed through as a raw JsonNode without further conversion.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.enums.Operation;

import java.io.IOException;
import java.util.Objects;

public class ItemFilterDeserializer extends StdDeserializer<ItemFilter> {

    private static final long serialVersionUID = 1640478384967728964L;

    /**
     * StdDeserializer needs the handled class, which Jackson uses in its error reporting.
     */
    public ItemFilterDeserializer() {
        super(ItemFilter.class);
    }

    @Override
    public ItemFilter deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        // requireNonNull only catches an absent field; a field holding JSON null passes and its
        // asText is "null".
        String fieldName = Objects.requireNonNull(node.get("fieldName"), "fieldName is required but missing").asText();
        String operation = Objects.requireNonNull(node.get("operation"), "operation field required but missing").asText();
        // A present JSON null passes this check and is stored as a NullNode.
        JsonNode value = Objects.requireNonNull(node.get("value"), "value field required but missing");
        // Case-insensitive lookup; an unrecognised operation throws IllegalArgumentException.
        Operation op = Operation.valueOf(operation.toUpperCase());
        return new ItemFilter(fieldName, op, value);
    }

}
