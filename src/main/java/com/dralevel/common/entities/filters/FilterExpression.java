/*
 * Abstract root of the filter tree. Jackson decodes any subtype through
 * FilterExpressionDeserializer, and every node exposes accept so that a FilterExpressionProcessor
 * can compute a result for each node type.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.FilterExpressionDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

@JsonDeserialize(using = FilterExpressionDeserializer.class)
@Schema(oneOf = {
    ProcessedFilterExpression.class, AndFilterExpression.class, OrFilterExpression.class,
    NotFilterExpression.class
})
public abstract class FilterExpression {
    public abstract <T> T accept(FilterExpressionProcessor<T> filterExpressionProcessor);
}
