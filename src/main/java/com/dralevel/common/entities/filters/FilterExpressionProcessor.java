/*
 * Visitor over the filter tree with one process overload per node type, so a node's accept method
 * picks the overload that matches its own class.
 */
package com.dralevel.common.entities.filters;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface FilterExpressionProcessor<T> {
    T process(ProcessedFilterExpression processedFilterExpression);

    T process(AndFilterExpression andFilterExpression);

    T process(OrFilterExpression orFilterExpression);

    T process(NotFilterExpression notFilterExpression);

    T process(EmptyFilterExpression emptyFilterExpression);


    /**
     * Builds a processor from five functions. Every function except the one for leaf
     * ProcessedFilterExpression nodes also receives the processor itself, so it can recurse into
     * children. For example, an andFunction of (p, and) ->
     * and.getExpressionList().stream().allMatch(e -> e.accept(p)) evaluates each child with the
     * same processor.
     */
    static <T> FilterExpressionProcessor<T> create(
        Function<ProcessedFilterExpression, T> processedFilterExpressionFunction,
        BiFunction<FilterExpressionProcessor<T>, AndFilterExpression, T> andFunction,
        BiFunction<FilterExpressionProcessor<T>, OrFilterExpression, T> orFunction,
        BiFunction<FilterExpressionProcessor<T>, NotFilterExpression, T> notFunction,
        BiFunction<FilterExpressionProcessor<T>, EmptyFilterExpression, T> emptyFunction
    ) {
        return new FilterExpressionProcessor<T>() {
            @Override
            public T process(ProcessedFilterExpression processedFilterExpression) {
                return processedFilterExpressionFunction.apply(processedFilterExpression);
            }

            @Override
            public T process(AndFilterExpression andFilterExpression) {
                // Passing this rather than a new processor keeps the recursion on the same set of
                // functions.
                return andFunction.apply(this, andFilterExpression);
            }

            @Override
            public T process(OrFilterExpression orFilterExpression) {
                return orFunction.apply(this, orFilterExpression);
            }

            @Override
            public T process(NotFilterExpression notFilterExpression) {
                return notFunction.apply(this, notFilterExpression);
            }

            @Override
            public T process(EmptyFilterExpression emptyFilterExpression) {
                return emptyFunction.apply(this, emptyFilterExpression);
            }
        };
    }
}
