/*
 * Creates in-app user notifications. The builder collects a user id, username, entity type,
 * severity, per-locale description and a free-form filter map, and build() wraps them in
 * UserNotificationDetails for a private constructor that fixes the type to USER_NOTIFICATION.
 * Unlike the SMS, Viber and Telegram builders, build() never reads a send time, so a send time set
 * on this builder is dropped.
 */
package com.dralevel.common.entities.notification.user;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationBuilder;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.common.entities.notification.NotificationType;

import java.util.Locale;
import java.util.Map;

import javax.validation.constraints.NotNull;

public class UserNotification extends Notification {

    /**
     * The send time passed up is always null, so a notification built here carries only its type
     * and details.
     */
    private UserNotification(final NotificationDetails details) {
        super(NotificationType.USER_NOTIFICATION, null, details);
    }

    public static UserNotificationBuilder builder() {
        return new UserNotificationBuilder();
    }

    public static class UserNotificationBuilder
            extends NotificationBuilder<UserNotificationBuilder> {

        private Long userId;
        private String username;
        private NotificationEntityType entityType;
        private NotificationSeverity severity;
        private Map<Locale, String> description;
        private Map<String, Object> filters;

        private UserNotificationBuilder() {
        }

        public UserNotificationBuilder userId(@NotNull final Long value) {
            this.userId = value;
            return this;
        }

        public UserNotificationBuilder username(final String value) {
            this.username = value;
            return this;
        }

        public UserNotificationBuilder entityType(final NotificationEntityType value) {
            this.entityType = value;
            return this;
        }

        public UserNotificationBuilder severity(final NotificationSeverity value) {
            this.severity = value;
            return this;
        }

        public UserNotificationBuilder description(final Map<Locale, String> value) {
            this.description = value;
            return this;
        }

        public UserNotificationBuilder filters(final Map<String, Object> value) {
            this.filters = value;
            return this;
        }

        @Override
        protected UserNotificationBuilder self() {
            return this;
        }

        /**
         * Fields never set reach the details as null. For example, a builder given only userId(7L)
         * and a severity yields details with a null username, entity type, description and
         * filters, which NON_NULL serialization on the details then omits.
         */
        public Notification build() {
            return new UserNotification(
                    new UserNotificationDetails(
                            userId,
                            username,
                            entityType,
                            severity,
                            description,
                            filters
                    )
            );
        }

    }

}
