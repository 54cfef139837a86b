/*
 * Turns a JSON object into a TelegramDetails by reading the whole object as a tree and pulling out
 * five optional fields. Each field is looked up by name, and a field that is absent or an explicit
 * JSON null becomes null in the result. The three text fields are read as text, while the two
 * lists go to the shared mapper with a fixed target type.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class TelegramDetailsDeserializer extends JsonDeserializer<TelegramDetails> {

    private static final TypeReference<List<NotificationAttachment>> ATTACHMENTS_TYPE = new TypeReference<>() {
    };
    private static final TypeReference<List<byte[]>> IMAGES_TYPE = new TypeReference<>() {
    };

    @Override
    public TelegramDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        // Reading the full tree first lets the fields appear in any order, and any field not named
        // below is ignored.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        String chatId = Optional.ofNullable(node.get("chatId"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String username = Optional.ofNullable(node.get("username"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String text = Optional.ofNullable(node.get("text"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        List<NotificationAttachment> attachments = Optional.ofNullable(node.get("attachments"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(attachmentsNode -> JsonHelper.MAPPER.<List<NotificationAttachment>>convertValue(attachmentsNode,
                ATTACHMENTS_TYPE))
            .orElse(null);
        List<byte[]> images = Optional.ofNullable(node.get("images"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(imagesNode -> JsonHelper.MAPPER.<List<byte[]>>convertValue(imagesNode, IMAGES_TYPE))
            .orElse(null);

        return new TelegramDetails(chatId, username, text, attachments, images);
    }
}
