/*
 * Represents a conjunction node in the filter tree, holding an ordered list of child expressions
 * and a fixed AND tag that the schema annotation advertises.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.serializers.AndFilterExpressionSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

@JsonSerialize(using = AndFilterExpressionSerializer.class)
public class AndFilterExpression extends FilterExpression {
    @Schema(allowableValues = "AND")
    private final String conditionType;
    private final List<FilterExpression> expressionList;

    public AndFilterExpression(List<FilterExpression> expressionList) {
        this.conditionType = "AND";
        // The list is stored as given, with no copy or null check, so later changes the caller
        // makes to it show through getExpressionList.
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
        return "AndFilterExpression{" +
            "conditionType='" + conditionType + '\'' +
            ", expressionList=" + expressionList +
            '}';
    }
}
