/*
 * Turns a JSON tree into a FilterExpression tree, either a single leaf condition or an AND, OR or
 * NOT combinator over nested expressions. The public Jackson entry point reads the whole token
 * stream into a JsonNode and hands it to the private recursive-style builder. That builder picks
 * leaf versus combinator by whether conditionType is present. Child expressions are converted back
 * through JsonHelper.MAPPER, so nesting depth is unbounded. A JSON null is mapped by getNullValue
 * to the shared empty expression instead of a Java null.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.json.mapper.IteratorToStream;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FilterExpressionDeserializer extends JsonDeserializer<FilterExpression> {
    @Override
    public FilterExpression deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The full subtree is materialised first so fields can be looked up by name in any order.
        JsonNode jsonNode = p.getCodec().readTree(p);
        return deserialize(jsonNode);
    }

    private FilterExpression deserialize(JsonNode node) {
        // A missing conditionType gives null here, but an explicit JSON null gives the text
        // "null", because NullNode.asText returns that string; it then reaches the switch and
        // fails as an unexpected type.
        String conditionType = getOrNull("conditionType", JsonNode::asText).apply(node);
        if (conditionType == null) {
            // A leaf needs both name and operation; a missing field throws NullPointerException
            // with the given message.
            String name = Objects.requireNonNull(getOrNull("name", JsonNode::asText).apply(node), "Name must not be null");
            String op = Objects.requireNonNull(getOrNull("operation", JsonNode::asText).apply(node), "Operation must not be null");
            // Matching is case-insensitive, so "eq" and "Eq" both resolve to EQ if that constant
            // exists; an unknown name throws IllegalArgumentException.
            Operation operation = Operation.valueOf(op.toUpperCase());
            JsonNode value = node.get("value");
            // Missing and explicit-null value both become a constant holding NullNode, so the leaf
            // never carries a Java null value.
            FilterValue filterValue = Optional.ofNullable(value)
                    .filter(Predicate.not(JsonNode::isNull))
                    .map(valueNode -> JsonHelper.MAPPER.convertValue(valueNode, FilterValue.class))
                    .orElse(FilterValue.constant(NullNode.getInstance()));
            return new ProcessedFilterExpression(name, operation, filterValue);
        } else {
            // Upper-casing accepts "and", "Or" or "not" as well.
            switch (conditionType.toUpperCase()) {
                case "AND":
                    // Each array element goes through the mapper's FilterExpression conversion, so
                    // a child may itself be a leaf or another combinator.
                    List<FilterExpression> expressions = IteratorToStream.convertArrayNode(node.get("expressions"))
                            .map(exp -> JsonHelper.MAPPER.convertValue(exp, FilterExpression.class))
                            .collect(Collectors.toList());
                    return new AndFilterExpression(expressions);
                case "OR":
                    expressions = IteratorToStream.convertArrayNode(node.get("expressions"))
                            .map(exp -> JsonHelper.MAPPER.convertValue(exp, FilterExpression.class))
                            .collect(Collectors.toList());
                    return new OrFilterExpression(expressions);
                case "NOT":
                    // NOT reads only the first element of the expressions array; any further
                    // elements are ignored.
                    JsonNode expression = node.get("expressions").get(0);
                    FilterExpression deserializedExpression = JsonHelper.MAPPER.convertValue(expression, FilterExpression.class);
                    return new NotFilterExpression(deserializedExpression);
            }
            // Reached for any conditionType other than AND, OR or NOT, since every matching case
            // returns.
            throw new RuntimeException("Unexpected condition type " + conditionType);
        }
    }

    @Override
    public FilterExpression getNullValue(DeserializationContext ctxt) {
        return EmptyFilterExpression.getInstance();
    }

    /**
     * Builds a reusable lookup that yields null only when the field is absent; a present field,
     * even JSON null, is passed to the mapping.
     */
    private <T> Function<JsonNode, T> getOrNull(String fieldName, Function<JsonNode, T> mapping) {
        return node -> Optional.ofNullable(node.get(fieldName))
                .map(mapping)
                .orElse(null);
    }
}
