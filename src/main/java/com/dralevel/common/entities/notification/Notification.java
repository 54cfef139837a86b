package com.dralevel.common.entities.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.deserializers.NotificationDeserializer;
import com.dralevel.common.json.serializers.ZonedDateTimeSerializer;

import java.time.ZonedDateTime;

/**
 * A notification of some type, to be sent at sendTime, with the details of its channel. Reading
 * goes through NotificationDeserializer, which picks the details class from the type.
 */
@JsonDeserialize(using = NotificationDeserializer.class)
public class Notification {

    private final NotificationType type;

    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private final ZonedDateTime sendTime;

    private final NotificationDetails details;

    public Notification(NotificationType type, ZonedDateTime sendTime, NotificationDetails details) {
        this.type = type;
        this.sendTime = sendTime;
        this.details = details;
    }

    public NotificationType getType() {
        return type;
    }

    public ZonedDateTime getSendTime() {
        return sendTime;
    }

    public NotificationDetails getDetails() {
        return details;
    }
}
