/*
 * Builds SMS notifications. builder() hands out a builder whose phone and text setters come from
 * the shared SMS/Viber builder and whose send time comes from the generic notification builder.
 * build() packs phone and text into SmsDetails and passes them, with the send time, to a private
 * constructor that fixes the type to SMS.
 */
package com.dralevel.common.entities.notification.sms;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;

import java.time.ZonedDateTime;

public class SmsNotification extends SmsViberNotification {

    private SmsNotification(final ZonedDateTime sendTime,
                            final NotificationDetails details) {
        super(NotificationType.SMS, sendTime, details);
    }

    public static SmsNotificationBuilder builder() {
        return new SmsNotificationBuilder();
    }

    public static class SmsNotificationBuilder
            extends SmsViberNotificationBuilder<SmsNotificationBuilder> {

        private SmsNotificationBuilder() {
        }

        @Override
        protected SmsNotificationBuilder self() {
            return this;
        }

        /**
         * Nothing is checked here: a phone or text that was never set reaches SmsDetails as null.
         */
        public Notification build() {
            return new SmsNotification(
                    sendTime,
                    new SmsDetails(
                            phone,
                            text
                    )
            );
        }

    }

}
