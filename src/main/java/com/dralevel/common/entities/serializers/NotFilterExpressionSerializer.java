/*
 * Writes a NOT filter in the same shape as the AND and OR nodes, with a conditionType and an
 * "expressions" array. Here the array always holds exactly one element, the negated inner
 * expression, which is written through the mapper's registered serializers.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;

public class NotFilterExpressionSerializer extends JsonSerializer<NotFilterExpression> {
    @Override
    public void serialize(NotFilterExpression value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The JsonHelper codec is what lets writeObject hand the inner expression to its own
        // serializer.
        gen.setCodec(JsonHelper.MAPPER);
        gen.writeStartObject();
        gen.writeStringField("conditionType", value.getConditionType());
        gen.writeArrayFieldStart("expressions");
        gen.writeObject(value.getFilterExpression());
        gen.writeEndArray();
        gen.writeEndObject();
    }
}
