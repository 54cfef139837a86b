package com.dralevel.common.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.DataRequestErrorDeserializer;

/**
 * Data request error entity.
 *
 * <p>This entity is sent in "error event" when some exception occurred during request execution
 */
@JsonDeserialize(using = DataRequestErrorDeserializer.class)
public class DataRequestError {

    /**
     * Id of the request that causes this error
     */
    private final long requestId;
    /**
     * Error text with information about the reason of the exception
     */
    private final String cause;

    /**
     * Constructor method
     *
     * @param requestId Id of the request that causes this error
     * @param cause Error text with information about the reason of the exception
     */
    public DataRequestError(long requestId, String cause) {
        this.requestId = requestId;
        // A null cause is replaced with fixed text, so getCause() never returns null. This applies
        // to every construction path that passes through this constructor, including the
        // deserializer if it calls it.
        this.cause = cause == null ? "Cause is not defined for DataRequestError" : cause;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "DataRequestError{" +
                "requestId=" + requestId +
                ", cause='" + cause + '\'' +
                '}';
    }
}
