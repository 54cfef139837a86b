/*
 * Holds the content of an email notification: the recipient address, subject, body text and
 * attachments. It is the NotificationDetails implementation that NotificationDeserializer is meant
 * to pick for email. Because of NON_NULL, an absent subject or attachment list is omitted from the
 * written JSON rather than written as null.
 */
package com.dralevel.common.entities.notification.email;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.EmailDetailsDeserializer;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationDetails;

import java.util.List;

/**
 * Reading JSON goes through EmailDetailsDeserializer. Null fields are left out when writing.
 */
@JsonDeserialize(using = EmailDetailsDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmailDetails implements NotificationDetails {

    private final String targetEmail;
    private final String subject;
    private final String text;
    /**
     * Stored as given. Each attachment's bytes are written as base64 text, as
     * NotificationAttachment states.
     */
    private final List<NotificationAttachment> attachments;

    /**
     * Every argument may be null. Nothing here checks that a recipient or text is present.
     */
    public EmailDetails(String targetEmail, String subject, String text,
            List<NotificationAttachment> attachments) {
        this.targetEmail = targetEmail;
        this.subject = subject;
        this.text = text;
        this.attachments = attachments;
    }

    public String getTargetEmail() {
        return targetEmail;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public List<NotificationAttachment> getAttachments() {
        return attachments;
    }

}
