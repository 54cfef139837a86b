package com.dralevel.common.entities.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.ContactDetailsDeserializer;

/**
 * A contact of a notification recipient: the channel, the address on it and whether it is the
 * preferred one.
 */
@JsonDeserialize(using = ContactDetailsDeserializer.class)
public class ContactDetails {

    private final NotificationType type;
    private final String value;
    private final Boolean preferable;

    public ContactDetails(NotificationType type, String value, Boolean preferable) {
        this.type = type;
        this.value = value;
        this.preferable = preferable;
    }

    public NotificationType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Boolean getPreferable() {
        return preferable;
    }
}
