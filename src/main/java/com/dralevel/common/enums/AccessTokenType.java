/*
 * Lists the access token kinds and parses a name ignoring case. It gives an empty Optional when no
 * constant matches, including for null.
 */
package com.dralevel.common.enums;

import java.util.Optional;
import java.util.stream.Stream;

public enum AccessTokenType {
    BASIC,
    REFRESH;

    public static Optional<AccessTokenType> fromString(String value) {
        return Stream.of(AccessTokenType.values())
                .filter(type -> type.name().equalsIgnoreCase(value))
                .findFirst();
    }
}
