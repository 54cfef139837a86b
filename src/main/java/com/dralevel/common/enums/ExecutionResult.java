/*
 * Parses outcome names ignoring case into an Optional. findAny is enough here, since at most one
 * constant can match a given name.
 */
package com.dralevel.common.enums;

import java.util.Optional;
import java.util.stream.Stream;

public enum ExecutionResult {
    INITIATED,
    SUCCESS,
    FAILURE;

    public static Optional<ExecutionResult> fromString(String value) {
        return Stream.of(ExecutionResult.values())
                .filter(result -> result.name().equalsIgnoreCase(value))
                .findAny();
    }
}
