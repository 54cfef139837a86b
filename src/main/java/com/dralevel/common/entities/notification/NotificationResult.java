/*
 * Reports whether sending a notification succeeded and lists the localized errors it raised.
 * Reading goes through NotificationResultDeserializer, and writing uses the getters.
 */
package com.dralevel.common.entities.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.NotificationResultDeserializer;
import com.dralevel.common.entities.localization.LocalizedError;

import java.util.List;

/**
 * The outcome of sending a notification, with the errors that occurred.
 */
@JsonDeserialize(using = NotificationResultDeserializer.class)
public class NotificationResult {

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    private final Boolean success;
    /**
     * Stored as given, with no copy or null check.
     */
    private final List<LocalizedError> errors;

    public NotificationResult(Boolean success, List<LocalizedError> errors) {
        this.success = success;
        this.errors = errors;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<LocalizedError> getErrors() {
        return errors;
    }
}
