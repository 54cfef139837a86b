package com.dralevel.common.entities.notification;

import java.util.stream.Stream;

public enum NotificationSeverity {
    INFO,
    WARNING,
    ERROR;

    /**
     * Case-insensitive name match; null or unknown text gives null.
     */
    public static NotificationSeverity fromString(String severity) {
        return Stream.of(NotificationSeverity.values())
                .filter(s -> s.name().equalsIgnoreCase(severity))
                .findFirst()
                .orElse(null);
    }
}
