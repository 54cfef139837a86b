package com.dralevel.common.entities.notification;

import java.util.stream.Stream;

/**
 * The kind of entity that a user notification is about.
 */
public enum NotificationEntityType {
    DATA_REQUEST,
    ACCESS_TOKEN,
    ROLE,
    CARD_BINDING;

    /**
     * Case-insensitive name match; null or unknown text gives null.
     */
    public static NotificationEntityType fromString(String entityType) {
        return Stream.of(NotificationEntityType.values())
                .filter(t -> t.name().equalsIgnoreCase(entityType))
                .findFirst()
                .orElse(null);
    }
}
