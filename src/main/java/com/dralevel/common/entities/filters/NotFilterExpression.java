/*
 * Negation node of the filter tree, wrapping exactly one child expression and tagged with the
 * fixed value NOT that the schema annotation lists.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.serializers.NotFilterExpressionSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

@JsonSerialize(using = NotFilterExpressionSerializer.class)
public class NotFilterExpression extends FilterExpression {
    @Schema(allowableValues = "NOT")
    private final String conditionType;
    private final FilterExpression filterExpression;

    public NotFilterExpression(FilterExpression filterExpression) {
        this.conditionType = "NOT";
        // The child is stored as passed, with no null check. A processor reaches it through
        // getFilterExpression and the child's own accept call.
        this.filterExpression = filterExpression;
    }

    public String getConditionType() {
        return conditionType;
    }

    public FilterExpression getFilterExpression() {
        return filterExpression;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }

    @Override
    public String toString() {
        return "NotFilterExpression{" +
            "conditionType='" + conditionType + '\'' +
            ", filterExpression=" + filterExpression +
            '}';
    }
}
