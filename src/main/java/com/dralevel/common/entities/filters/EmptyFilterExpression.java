/*
 * A single shared filter expression with no content, reachable only through getInstance because
 * the constructor is private. Processors handle it through their own overload.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.serializers.EmptyFilterExpressionSerializer;

@JsonSerialize(using = EmptyFilterExpressionSerializer.class)
public class EmptyFilterExpression extends FilterExpression {
    /**
     * Because only this one instance exists, empty filters can be compared by identity.
     */
    private static final EmptyFilterExpression INSTANCE = new EmptyFilterExpression();

    private EmptyFilterExpression() {
    }

    public static EmptyFilterExpression getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }
}
