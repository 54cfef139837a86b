/*
 * Writes a filter operand as an object with "type" set to either "reference" or "constant", plus a
 * "value". For a reference the value is a string; for a constant it is the constant serialized as
 * any JSON value.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.common.entities.filters.FilterValue;

import java.io.IOException;

public class FilterValueSerializer extends JsonSerializer<FilterValue> {
    @Override
    public void serialize(FilterValue value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartObject();
        if (value.isReference()) {
            gen.writeStringField("type", "reference");
            // An empty reference writes "value": null, so the key is always present.
            gen.writeStringField("value", value.getReference().orElse(null));
        } else {
            gen.writeStringField("type", "constant");
            // An empty constant falls back to NullNode, which also yields "value": null instead of
            // leaving the key out.
            gen.writeObjectField("value", value.getConstantValue().orElse(NullNode.getInstance()));
        }
        gen.writeEndObject();
    }
}
