/*
 * Holds the target phone number and message text for SMS and Viber notifications. Reading goes
 * through SmsDetailsDeserializer. Null fields are omitted when writing.
 */
package com.dralevel.common.entities.notification.sms;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.SmsDetailsDeserializer;
import com.dralevel.common.entities.notification.NotificationDetails;

/**
 * Details of SMS and Viber notifications. Null fields are left out when writing.
 */
@JsonDeserialize(using = SmsDetailsDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SmsDetails implements NotificationDetails {

    /**
     * Kept as plain text. Nothing here checks or normalizes the number's format.
     */
    private final String phone;
    private final String text;

    public SmsDetails(String phone, String text) {
        this.phone = phone;
        this.text = text;
    }

    public String getPhone() {
        return phone;
    }

    public String getText() {
        return text;
    }

}
