/*
 * Writes an AND filter node as a JSON object holding its conditionType and an "expressions" array.
 * Each child expression goes back through the generator, so its own registered serializer runs and
 * nested trees of AND, OR and NOT nodes serialize recursively.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;

public class AndFilterExpressionSerializer extends JsonSerializer<AndFilterExpression> {
    @Override
    public void serialize(AndFilterExpression value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The codec must be set before the loop, because writeObject hands each child to the
        // generator's codec, and without one it cannot write non-simple objects.
        gen.setCodec(JsonHelper.MAPPER);
        gen.writeStartObject();
        gen.writeStringField("conditionType", value.getConditionType());
        gen.writeArrayFieldStart("expressions");
        // Children keep their list order, and an empty list still writes "expressions": [].
        for(FilterExpression fe: value.getExpressionList()) {
            gen.writeObject(fe);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }

}
