/*
 * Reads a Permission with a required name and value, an optional description, nested child
 * permissions and an optional localization map. Children are converted one by one back through the
 * shared mapper, so a permission tree of any depth is rebuilt. Each child goes through the same
 * Permission conversion as its parent.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.PermissionValue;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class PermissionDeserializer extends JsonDeserializer<Permission> {

    @Override
    public Permission deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // A missing name throws NullPointerException with this message; JSON null passes and
        // becomes "null".
        String name = Objects.requireNonNull(node.get("name"), "Permission name is missing").asText();
        String description = Optional.ofNullable(node.get("description"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // value has no default; its text is handed straight to PermissionValue.fromString.
        PermissionValue value = PermissionValue.fromString(node.get("value").asText());
        // Missing or JSON-null childPermissions yields an empty set instead of null.
        Set<Permission> permissions = Optional.ofNullable(node.get("childPermissions"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::elements)
                .map(elements -> {
                    // The lambda adapts the one-pass element iterator to Iterable, only so it can
                    // be streamed once.
                    Iterable<JsonNode> iter = () -> elements;
                    // Collecting to a set merges children that are equal under Permission's
                    // equality.
                    return StreamSupport.stream(iter.spliterator(), false)
                            .map(jNode -> JsonHelper.MAPPER.convertValue(jNode, Permission.class))
                            .collect(Collectors.toSet());
                })
                .orElse(Collections.emptySet());
        // Conversion goes through the mapper's LocalizationMap deserializer; absent or null leaves
        // localization null.
        LocalizationMap localization = Optional.ofNullable(node.get("localization"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(jNode -> JsonHelper.MAPPER.convertValue(jNode, LocalizationMap.class))
                .orElse(null);
        
        return new Permission(name, description, value, permissions, localization);
    }
}
