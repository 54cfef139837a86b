/*
 * Renders an empty filter expression as a JSON null, so an absent filter shows up as null wherever
 * it is nested, for example inside a parent's "expressions" array.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.entities.filters.EmptyFilterExpression;

import java.io.IOException;

public class EmptyFilterExpressionSerializer extends JsonSerializer<EmptyFilterExpression> {
    @Override
    public void serialize(EmptyFilterExpression value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Only a null token is written, and no field of the value is read.
        gen.writeNull();
    }
}
