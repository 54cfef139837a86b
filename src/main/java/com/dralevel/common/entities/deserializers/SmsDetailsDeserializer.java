/*
 * Reads SmsDetails from an object holding a phone and a text field. Each field is optional, and a
 * missing or JSON-null field gives a Java null. Any other value is turned into a string with
 * asText.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.sms.SmsDetails;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class SmsDetailsDeserializer extends JsonDeserializer<SmsDetails> {

    @Override
    public SmsDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // Non-text values are coerced, so a numeric phone such as 12345 becomes "12345".
        String phone = Optional.ofNullable(node.get("phone"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // Same rule as phone: only absent or null yields null, and an empty string stays empty.
        String text = Optional.ofNullable(node.get("text"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);

        return new SmsDetails(phone, text);
    }
}
