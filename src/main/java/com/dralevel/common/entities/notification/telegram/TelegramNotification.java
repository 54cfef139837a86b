/*
 * Creates Telegram notifications through a fluent builder whose setters each store one value and
 * return the builder. build() gathers chat id, username, text, attachments and images into a
 * TelegramDetails and hands it, with the inherited send time, to a private constructor that fixes
 * the type to TELEGRAM. Because that constructor is private, builder() is the only way to get an
 * instance from outside the class.
 */
package com.dralevel.common.entities.notification.telegram;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationBuilder;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;

import java.time.ZonedDateTime;
import java.util.List;

public class TelegramNotification extends Notification {

    private TelegramNotification(final ZonedDateTime sendTime,
                                 final NotificationDetails details) {
        super(NotificationType.TELEGRAM, sendTime, details);
    }

    public static TelegramNotificationBuilder builder() {
        return new TelegramNotificationBuilder();
    }

    /**
     * The setters here return this directly. self() is still overridden so that inherited setters
     * which return self() yield this builder type.
     */
    public static class TelegramNotificationBuilder
            extends NotificationBuilder<TelegramNotificationBuilder> {

        private String chatId;
        private String username;
        private String text;

        private List<NotificationAttachment> attachments;
        private List<byte[]> images;

        private TelegramNotificationBuilder() {
        }

        public TelegramNotificationBuilder chatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public TelegramNotificationBuilder username(String username) {
            this.username = username;
            return this;
        }

        public TelegramNotificationBuilder text(String text) {
            this.text = text;
            return this;
        }

        public TelegramNotificationBuilder attachments(
                List<NotificationAttachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        public TelegramNotificationBuilder images(List<byte[]> images) {
            this.images = images;
            return this;
        }

        @Override
        protected TelegramNotificationBuilder self() {
            return this;
        }

        /**
         * Nothing is validated: a builder with no setter calls yields details whose five fields
         * are all null. Calling build() twice gives two notifications that share the same list
         * objects.
         */
        public Notification build() {
            return new TelegramNotification(
                    sendTime,
                    new TelegramDetails(
                            chatId,
                            username,
                            text,
                            attachments,
                            images
                    )
            );
        }

    }

}
