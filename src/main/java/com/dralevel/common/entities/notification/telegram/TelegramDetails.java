/*
 * Holds the payload of a Telegram notification (chat id, username, text, attachments and raw
 * images) in final fields set once by the constructor. Jackson reads it back through a custom
 * deserializer and, when writing, skips fields that are null.
 */
package com.dralevel.common.entities.notification.telegram;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.TelegramDetailsDeserializer;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationDetails;

import java.util.List;

/**
 * Reading goes through TelegramDetailsDeserializer rather than this constructor, so a new field
 * must be handled there too. NON_NULL means a null username or attachment list is left out of the
 * JSON entirely.
 */
@JsonDeserialize(using = TelegramDetailsDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TelegramDetails implements NotificationDetails {

    private final String chatId;
    private final String username;
    private final String text;

    private final List<NotificationAttachment> attachments;
    private final List<byte[]> images;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show through
     * the getters.
     */
    public TelegramDetails(String chatId, String username, String text,
            List<NotificationAttachment> attachments, List<byte[]> images) {
        this.chatId = chatId;
        this.username = username;
        this.text = text;
        this.attachments = attachments;
        this.images = images;
    }

    public String getChatId() {
        return chatId;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public List<NotificationAttachment> getAttachments() {
        return attachments;
    }

    public List<byte[]> getImages() {
        return images;
    }

}
