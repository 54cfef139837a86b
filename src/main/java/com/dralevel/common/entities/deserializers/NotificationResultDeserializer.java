/*
 * Reads a NotificationResult made of a success flag and a list of localized errors. Errors are
 * read first, because a missing success flag is derived from them. A missing or null error list
 * becomes an empty list, never null.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.notification.NotificationResult;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class NotificationResultDeserializer extends JsonDeserializer<NotificationResult> {

    /**
     * Keeps the List element type at runtime so each entry is converted to LocalizedError.
     */
    private static final TypeReference<List<LocalizedError>> ERRORS_TYPE = new TypeReference<>(){};

    @Override
    public NotificationResult deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // Missing or JSON-null errors give an empty list, so errors is never null.
        List<LocalizedError> errors = Optional.ofNullable(node.get("errors"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(errorsNode -> JsonHelper.MAPPER.<List<LocalizedError>>convertValue(errorsNode, ERRORS_TYPE))
                .orElseGet(Collections::emptyList);
        // Without an explicit flag, success is true only when there are no errors: {} gives true,
        // while {"errors":[{...}]} gives false.
        Boolean success = Optional.ofNullable(node.get("success"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asBoolean)
                .orElseGet(errors::isEmpty);

        return new NotificationResult(success, errors);
    }

}
