/*
 * Lists access token states and parses them from text ignoring case. Null or unknown names give an
 * empty Optional, because equalsIgnoreCase(null) is false.
 */
package com.dralevel.common.enums;

import java.util.Optional;
import java.util.stream.Stream;

public enum AccessTokenState {
    ACTIVE,
    REVOKED,
    EXPIRED;

    public static Optional<AccessTokenState> fromString(String value) {
        return Stream.of(AccessTokenState.values())
                .filter(state -> state.name().equalsIgnoreCase(value))
                .findFirst();
    }
}
