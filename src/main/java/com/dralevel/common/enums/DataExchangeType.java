package com.dralevel.common.enums;

import java.util.Optional;
import java.util.stream.Stream;

/**
 *
 * Types of data exchange messages/events
 *
 */
public enum DataExchangeType {
    /**
     *
     * Type of a request of data, using EntityQuery field of query for filtering.
     *
     */
    DATA_REQUEST,
    /**
     *
     * Type of a request for head of data chunks.
     * See DataChunk for more info
     *
     */
    DATA_HEAD_REQUEST,
    /**
     *
     * Type of single chunk of data request. it's await chunk id
     *
     */
    DATA_CHUNK_REQUEST,
    /**
     *
     * Type of a head of data response. Contain id of chunked data and amount of chunks
     *
     */
    DATA_RESPONSE_HEAD,
    /**
     *
     * Type of response with a single chunk of data inside
     *
     */
    DATA_RESPONSE_CHUNK,
    /**
     *
     * Type of event for discovery purposes
     *
     */
    DISCOVERY_REQUEST,
    /**
     *
     * Type of event for discovery purposes
     *
     */
    DISCOVERY_RESPONSE,
    /**
     *
     * Type of event for discovery purposes
     *
     */
    DISCOVERY_UPDATE,
    /**
     *
     * Error response in case when something went wrong while data processing
     *
     */
    DATA_REQUEST_ERROR;

    /**
     * Case-insensitive name match; null or unknown text yields an empty Optional instead of the
     * exception valueOf would throw. Names are unique, so at most one constant matches.
     */
    public static Optional<DataExchangeType> fromString(String eventType) {
        return Stream.of(DataExchangeType.values())
                .filter(et -> et.name().equalsIgnoreCase(eventType))
                .findFirst();
    }
}
