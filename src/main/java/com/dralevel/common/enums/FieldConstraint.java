/*
 * Parses a constraint ignoring case and falls back to NONE. Null, blank or unknown text therefore
 * yields NONE instead of an error or an empty result.
 */
package com.dralevel.common.enums;

import java.util.stream.Stream;

public enum FieldConstraint {
    PRIMARY_KEY,
    UNIQUE,
    NONE;

    public static FieldConstraint fromString(String constraint) {
        return Stream.of(FieldConstraint.values())
                .filter(c -> c.name().equalsIgnoreCase(constraint))
                .findFirst()
                .orElse(NONE);
    }
}
