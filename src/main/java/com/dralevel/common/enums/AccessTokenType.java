package com.dralevel.common.enums;

import java.util.Optional;
import java.util.stream.Stream;

public enum AccessTokenType {
    BASIC,
    REFRESH;

    /**
     * Case-insensitive name match; null or unknown text gives empty Optional.
     */
    public static Optional<AccessTokenType> fromString(String evenType) {
        return Stream.of(AccessTokenType.values())
                .filter(et -> et.name().equalsIgnoreCase(evenType))
                .findFirst();
    }
}
