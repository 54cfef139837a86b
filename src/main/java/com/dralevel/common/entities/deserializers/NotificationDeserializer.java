/*
 * Reads a Notification made of a channel type, an optional send time and type-specific details.
 * The type is read first because it decides which concrete details class the details object is
 * converted into. Absent or JSON-null fields fall back to UNKNOWN for the type and to null for the
 * other two fields.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.entities.notification.user.UserNotificationDetails;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.Optional;
import java.util.function.Predicate;

public class NotificationDeserializer extends JsonDeserializer<Notification> {
    @Override
    public Notification deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // With no usable type, the notification is marked UNKNOWN, which later selects the base
        // NotificationDetails class.
        NotificationType type = Optional.ofNullable(node.get("type"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .map(NotificationType::fromString)
                .orElse(NotificationType.UNKNOWN);
        // The time is converted by the shared mapper, so its accepted formats are those configured
        // on JsonHelper.MAPPER.
        ZonedDateTime sendTime = Optional.ofNullable(node.get("sendTime"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(time -> JsonHelper.MAPPER.convertValue(time, ZonedDateTime.class))
                .orElse(null);
        // The details class depends on type. For example, type telegram resolved to TELEGRAM
        // converts details as TelegramDetails; the same JSON under EMAIL would be read as
        // EmailDetails.
        NotificationDetails details = Optional.ofNullable(node.get("details"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(detailsNode -> JsonHelper.MAPPER.convertValue(detailsNode, resolveDetailsClass(type)))
                .orElse(null);

        return new Notification(type, sendTime, details);
    }

    /**
     * SMS and VIBER share SmsDetails. Every type not listed, including UNKNOWN, falls to the
     * NotificationDetails base class.
     */
    private Class<? extends NotificationDetails> resolveDetailsClass(NotificationType type) {
        switch (type) {
            case TELEGRAM:
                return TelegramDetails.class;
            case EMAIL:
                return EmailDetails.class;
            case SMS:
            case VIBER:
                return SmsDetails.class;
            case USER_NOTIFICATION:
                return UserNotificationDetails.class;
            default:
                return NotificationDetails.class;
        }
    }
}
