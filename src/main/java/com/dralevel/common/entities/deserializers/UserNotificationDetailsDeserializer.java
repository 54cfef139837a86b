/*
 * Builds a UserNotificationDetails from a JSON object read as a tree, mapping six optional fields.
 * Absent or JSON-null fields become null, except severity, which falls back to INFO. Enum values
 * are resolved through each enum's fromString, description keys become Locale objects, and filters
 * are left as a generic map.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.common.entities.notification.user.UserNotificationDetails;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class UserNotificationDetailsDeserializer extends JsonDeserializer<UserNotificationDetails> {

    private static final TypeReference<Map<String, String>> DESCRIPTION_TYPE = new TypeReference<>() {
    };
    private static final TypeReference<Map<String, Object>> FILTERS_TYPE = new TypeReference<>() {
    };

    @Override
    public UserNotificationDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        Long userId = Optional.ofNullable(node.get("userId"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asLong)
            .orElse(null);
        String username = Optional.ofNullable(node.get("username"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        NotificationEntityType entityType = Optional.ofNullable(node.get("entityType"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .map(NotificationEntityType::fromString)
            .orElse(null);
        NotificationSeverity severity = Optional.ofNullable(node.get("severity"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .map(NotificationSeverity::fromString)
            .orElse(NotificationSeverity.INFO);
        Map<Locale, String> description = Optional.ofNullable(node.get("description"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(descriptionNode -> JsonHelper.MAPPER.<Map<String, String>>convertValue(descriptionNode,
                DESCRIPTION_TYPE))
            .map(descriptionMap -> descriptionMap.entrySet()
                .stream()
                .collect(Collectors.toMap(e -> new Locale(e.getKey()), Map.Entry::getValue)))
            .orElse(null);
        Map<String, Object> filters = Optional.ofNullable(node.get("filters"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(filtersNode -> JsonHelper.MAPPER.<Map<String, Object>>convertValue(filtersNode, FILTERS_TYPE))
            .orElse(null);

        return new UserNotificationDetails(userId, username, entityType, severity, description, filters);
    }
}
