/*
 * Reads a NotificationAttachment holding a file name and its binary content. Each field is
 * optional: missing or JSON null gives a Java null. Content is decoded into bytes, and an
 * IOException during decoding also leaves it null rather than failing the read.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.NotificationAttachment;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class NotificationAttachmentDeserializer extends JsonDeserializer<NotificationAttachment> {
    @Override
    public NotificationAttachment deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        String name = Optional.ofNullable(node.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // For a text node binaryValue decodes Base64, so "aGk=" yields the two bytes of "hi".
        byte[] content = Optional.ofNullable(node.get("content"))
                .filter(Predicate.not(JsonNode::isNull))
                .flatMap(contentNode -> {
                    try {
                        return Optional.of(contentNode.binaryValue());
                    } catch (IOException exception) {
                        return Optional.empty();
                    }
                })
                .orElse(null);
        
        return new NotificationAttachment(name, content);
    }

}
