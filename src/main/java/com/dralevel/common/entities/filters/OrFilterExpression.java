/*
 * Disjunction node of the filter tree, holding an ordered list of child expressions and a fixed OR
 * tag listed by the schema annotation. It mirrors AndFilterExpression apart from the tag and the
 * processor overload it selects.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.serializers.OrFilterExpressionSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

@JsonSerialize(using = OrFilterExpressionSerializer.class)
public class OrFilterExpression extends FilterExpression {
    @Schema(allowableValues = "OR")
    private final String conditionType;
    private final List<FilterExpression> expressionList;

    public OrFilterExpression(List<FilterExpression> expressionList) {
        this.conditionType = "OR";
        // The list is kept as given, without a copy or null check, so an empty or null list
        // reaches the processor unchanged.
        this.expressionList = expressionList;
    }

    public String getConditionType() {
        return conditionType;
    }

    public List<FilterExpression> getExpressionList() {
        return expressionList;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }

    @Override
    public String toString() {
        return "OrFilterExpression{" +
            "conditionType='" + conditionType + '\'' +
            ", expressionList=" + expressionList +
            '}';
    }
}
