/*
 * Holds the payload of a user notification: recipient id and name, entity type, severity,
 * localized descriptions and filters, all in final fields set once by the constructor. Jackson
 * writes it with null fields dropped and reads it through a custom deserializer, and toString()
 * renders all six fields.
 */
package com.dralevel.common.entities.notification.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.UserNotificationDetailsDeserializer;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;

import java.util.Locale;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * A field added here must also be handled by UserNotificationDetailsDeserializer to survive a
 * round trip through JSON.
 */
@JsonDeserialize(using = UserNotificationDetailsDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserNotificationDetails implements NotificationDetails {

    private final Long userId;
    private final String username;
    private final NotificationEntityType entityType;
    private final NotificationSeverity severity;
    /**
     * Holds one description string per Locale key. The map is kept by reference, not copied.
     */
    private final Map<Locale, String> description;
    private final Map<String, Object> filters;

    public UserNotificationDetails(@NotNull Long userId, String username,
                                   NotificationEntityType entityType,
                                   NotificationSeverity severity,
                                   Map<Locale, String> description,
                                   Map<String, Object> filters) {
        this.userId = userId;
        this.username = username;
        this.entityType = entityType;
        this.severity = severity;
        this.description = description;
        this.filters = filters;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public NotificationEntityType getEntityType() {
        return entityType;
    }

    public NotificationSeverity getSeverity() {
        return severity;
    }

    public Map<Locale, String> getDescription() {
        return description;
    }

    public Map<String, Object> getFilters() {
        return filters;
    }

    /**
     * The maps print through their own toString and only username is quoted, for example
     * UserNotificationDetails{userId=7, username='ann', entityType=null, ...}.
     */
    @Override
    public String toString() {
        return "UserNotificationDetails{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", entityType=" + entityType +
                ", severity=" + severity +
                ", description=" + description +
                ", filters=" + filters +
                '}';
    }

}
