/*
 * Holds one side of a comparison as either a field reference or a JSON constant, with the
 * isReference flag deciding which. The static factories are the only way to build one, and each
 * fills just one of the two slots.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.deserializers.FilterValueDeserializer;
import com.dralevel.common.entities.serializers.FilterValueSerializer;

import java.util.Optional;
import java.util.function.Function;

@JsonSerialize(using = FilterValueSerializer.class)
@JsonDeserialize(using = FilterValueDeserializer.class)
public class FilterValue {
    private final String fieldReference;
    private final JsonNode constant;
    private final boolean isReference;

    private FilterValue(String fieldReference, JsonNode constant, boolean isReference) {
        this.fieldReference = fieldReference;
        this.constant = constant;
        this.isReference = isReference;
    }

    public static FilterValue constant(JsonNode constant) {
        return new FilterValue(null, constant, false);
    }

    public static FilterValue reference(String fieldReference) {
        return new FilterValue(fieldReference, null, true);
    }

    public boolean isReference() {
        return isReference;
    }

    public Optional<String> getReference() {
        // Returns empty for a constant, and also for a reference that was built with a null name.
        return isReference ? Optional.ofNullable(fieldReference) : Optional.empty();
    }

    public Optional<JsonNode> getConstantValue() {
        return isReference ? Optional.empty() : Optional.ofNullable(constant);
    }

    /**
     * Applies exactly one of the two functions, chosen by the flag. For example,
     * reference("price").fold(r -> "ref:" + r, c -> c.toString()) returns "ref:price". Unlike the
     * getters, fold passes a null slot straight to the function.
     */
    public <T> T fold(Function<String, T> referenceCase, Function<JsonNode, T> constantCase) {
        if (isReference) {
            return referenceCase.apply(fieldReference);
        } else {
            return constantCase.apply(constant);
        }
    }

    @Override
    public String toString() {
        return "FilterValue{" +
            "fieldReference='" + fieldReference + '\'' +
            ", constant=" + constant +
            ", isReference=" + isReference +
            '}';
    }
}
