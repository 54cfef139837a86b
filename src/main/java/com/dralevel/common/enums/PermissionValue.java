/*
 * Parses a permission level ignoring case and defaults to NONE. Null or unrecognized input
 * therefore yields no permission instead of an exception.
 */
package com.dralevel.common.enums;

import java.util.stream.Stream;

public enum PermissionValue {
    R,
    RW,
    NONE;

    public static PermissionValue fromString(String value) {
        return Stream.of(PermissionValue.values())
                .filter(permissionValue -> permissionValue.name().equalsIgnoreCase(value))
                .findFirst()
                .orElse(NONE);
    }
}
