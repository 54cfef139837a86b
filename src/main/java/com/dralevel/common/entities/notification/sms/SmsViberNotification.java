/*
 * Shares one notification base and one builder base between SMS and Viber. Subclasses pass their
 * own type to the protected constructor, and their builders inherit phone and text setters that
 * store the value and return self(), so chained calls keep the concrete builder type.
 */
package com.dralevel.common.entities.notification.sms;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationBuilder;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;

import java.time.ZonedDateTime;

public abstract class SmsViberNotification extends Notification {

    protected SmsViberNotification(final NotificationType type,
                                   final ZonedDateTime sendTime,
                                final NotificationDetails details) {
        super(type, sendTime, details);
    }

    /**
     * The self-referencing parameter B lets phone(...) and text(...) return the concrete builder,
     * so SmsNotification.builder().phone(p).text(t) still offers build().
     */
    public static abstract class SmsViberNotificationBuilder<B extends SmsViberNotificationBuilder<B>>
            extends NotificationBuilder<B> {

        protected String phone;
        protected String text;

        protected SmsViberNotificationBuilder() {
        }

        public B phone(final String phone) {
            this.phone = phone;
            return self();
        }

        public B text(final String text) {
            this.text = text;
            return self();
        }

    }

}
