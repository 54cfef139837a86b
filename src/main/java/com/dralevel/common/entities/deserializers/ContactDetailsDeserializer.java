/*
 * Builds ContactDetails from a JSON object with three optional properties, giving type a fallback
 * instead of null.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.entities.notification.NotificationType;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class ContactDetailsDeserializer extends JsonDeserializer<ContactDetails> {

	@Override
	public ContactDetails deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		JsonNode node = p.getCodec().readTree(p);
		// An absent type, a JSON null, or text for which fromString returns null all end as
		// NotificationType.UNKNOWN.
		NotificationType type = Optional.ofNullable(node.get("type"))
								.filter(Predicate.not(JsonNode::isNull))
								.map(JsonNode::asText)
								.map(NotificationType::fromString)
								.orElse(NotificationType.UNKNOWN);
		
		String value = Optional.ofNullable(node.get("value"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asText)
				.orElse(null);
		
		// Kept as a nullable Boolean, so an absent preferable flag stays null and can be told
		// apart from an explicit false.
		Boolean preferable = Optional.ofNullable(node.get("preferable"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asBoolean)
				.orElse(null);
		return new ContactDetails(type, value, preferable);
	}

}
