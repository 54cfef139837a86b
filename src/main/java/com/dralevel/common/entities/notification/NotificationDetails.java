package com.dralevel.common.entities.notification;

/**
 * The channel-specific content of a {@link Notification}; each notification type has its own
 * details class.
 */
public interface NotificationDetails {
}
