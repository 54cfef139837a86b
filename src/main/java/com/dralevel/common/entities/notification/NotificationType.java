/*
 * Lists the notification channels. fromString maps text to a constant by name, ignoring case.
 */
package com.dralevel.common.entities.notification;

import java.util.stream.Stream;

public enum NotificationType {
    TELEGRAM,
    EMAIL,
    SMS,
    VIBER,
    USER_NOTIFICATION,
    UNKNOWN;

    /**
     * Case-insensitive name match; null or unknown text gives null.
     */
    public static NotificationType fromString(String type) {
        // Scans in declaration order. "Email" gives EMAIL, while "fax" or null give null, not
        // UNKNOWN.
        return Stream.of(NotificationType.values())
                .filter(t -> t.name().equalsIgnoreCase(type))
                .findFirst()
                .orElse(null);
    }
}
