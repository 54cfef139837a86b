/*
 * Builds Viber notifications the same way SMS ones are built. The builder inherits phone and text
 * from the shared SMS/Viber builder, and build() packs them into SmsDetails with the inherited
 * send time for a private constructor that fixes the type to VIBER. In the code shown, that type
 * value is the only difference from SmsNotification.
 */
package com.dralevel.common.entities.notification.viber;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.sms.SmsViberNotification;

import java.time.ZonedDateTime;

public class ViberNotification extends SmsViberNotification {

    private ViberNotification(final ZonedDateTime sendTime,
                              final NotificationDetails details) {
        super(NotificationType.VIBER, sendTime, details);
    }

    public static ViberNotificationBuilder builder() {
        return new ViberNotificationBuilder();
    }

    public static class ViberNotificationBuilder
            extends SmsViberNotificationBuilder<ViberNotificationBuilder> {

        private ViberNotificationBuilder() {
        }

        @Override
        protected ViberNotificationBuilder self() {
            return this;
        }

        /**
         * Because it reuses SmsDetails, the details object alone cannot tell Viber from SMS; only
         * the notification type does.
         */
        public Notification build() {
            return new ViberNotification(
                    sendTime,
                    new SmsDetails(
                            phone,
                            text
                    )
            );
        }

    }

}
