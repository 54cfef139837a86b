/*
 * Reads a Role, with every field optional. Scalars are coerced through JsonNode accessors. Missing
 * or JSON-null fields become null, except priority, which defaults to 1. Permissions and
 * localization are converted through the shared mapper as a single Permission tree and a
 * LocalizationMap.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.entities.Role;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class RoleDeserializer extends JsonDeserializer<Role> {
    @Override
    public Role deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // asLong coerces, so "12" gives 12 and non-numeric text gives 0; only absent or null gives
        // a null id.
        Long id = Optional.ofNullable(node.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong)
                .orElse(null);
        String name = Optional.ofNullable(node.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        String description = Optional.ofNullable(node.get("description"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // A missing or null priority becomes 1. Coercion works as for id, so "3" gives 3 and
        // non-numeric text gives 0.
        int priority = Optional.ofNullable(node.get("priority"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asInt)
                .orElse(1);
        // Read as one Permission root whose children carry the rest of the set, not as an array.
        Permission permissions = Optional.ofNullable(node.get("permissions"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, Permission.class))
                .orElse(null);
        LocalizationMap localization = Optional.ofNullable(node.get("localization"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(jNode -> JsonHelper.MAPPER.convertValue(jNode, LocalizationMap.class))
                .orElse(null);
        // Kept as a nullable Boolean so an absent flag stays distinct from false.
        Boolean usersAssigned = Optional.ofNullable(node.get("usersAssigned"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asBoolean)
                .orElse(null);

        return new Role(id, name, description, priority, permissions, localization, usersAssigned);
    }
}
