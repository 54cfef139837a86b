/*
 * Writes a leaf filter condition as a flat object with the field name, the operation and the
 * value. The operation is written as its enum constant name, such as "EQ" or "STARTS_WITH".
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;

public class ProcessedFilterExpressionSerializer extends JsonSerializer<ProcessedFilterExpression> {
    @Override
    public void serialize(ProcessedFilterExpression value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.setCodec(JsonHelper.MAPPER);
        gen.writeStartObject();
        gen.writeStringField("name", value.getName());
        // name() gives the exact constant spelling, and getOperation() must not return null here.
        gen.writeStringField("operation", value.getOperation().name());
        // The value can be any object; it is serialized through the JsonHelper codec set above.
        gen.writeObjectField("value", value.getValue());
        gen.writeEndObject();
    }
}
