/*
 * Leaf of the filter tree: a single condition that applies an operation to a named field and a
 * FilterValue, which may be a constant or another field reference.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.serializers.ProcessedFilterExpressionSerializer;
import com.dralevel.common.enums.Operation;

@JsonSerialize(using = ProcessedFilterExpressionSerializer.class)
public class ProcessedFilterExpression extends FilterExpression {
    /**
     * The name of the field the condition applies to, stored without validation.
     */
    private final String name;
    private final Operation operation;
    private final FilterValue value;

    public ProcessedFilterExpression(String name, Operation operation, FilterValue value) {
        this.name = name;
        this.operation = operation;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Operation getOperation() {
        return operation;
    }

    public FilterValue getValue() {
        return value;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }

    @Override
    public String toString() {
        return "ProcessedFilterExpression{" +
            "name='" + name + '\'' +
            ", operation=" + operation +
            ", value=" + value +
            '}';
    }
}
