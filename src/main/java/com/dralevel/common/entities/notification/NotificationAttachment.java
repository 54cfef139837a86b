package com.dralevel.common.entities.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.NotificationAttachmentDeserializer;

/**
 * A named file sent with a notification; the content is written as base64 text.
 */
@JsonDeserialize(using = NotificationAttachmentDeserializer.class)
public class NotificationAttachment {

    private final String name;
    private final byte[] content;

    public NotificationAttachment(String name, byte[] content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public byte[] getContent() {
        return content;
    }
}
