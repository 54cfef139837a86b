/*
 * Builds EmailDetails from four optional JSON properties. Each becomes null when absent or JSON
 * null, and attachments are converted as a whole list.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class EmailDetailsDeserializer extends JsonDeserializer<EmailDetails> {

	/**
	 * The anonymous TypeReference subclass keeps the generic element type at runtime, so
	 * convertValue builds NotificationAttachment objects instead of plain maps. Being static and
	 * final, one instance is shared by every call.
	 */
	private static final TypeReference<List<NotificationAttachment>> ATTACHMENTS_TYPE = new TypeReference<List<NotificationAttachment>>() {};

	@Override
	public EmailDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
		JsonNode node = jsonParser.getCodec().readTree(jsonParser);
		
		String targetEmail = Optional.ofNullable(node.get("targetEmail")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String subject = Optional.ofNullable(node.get("subject")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String text = Optional.ofNullable(node.get("text")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);

		// An absent or null attachments property gives a null list, not an empty one, so
		// EmailDetails receives null in that case.
		List<NotificationAttachment> attachments = Optional.ofNullable(node.get("attachments")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(attachmentsNode -> JsonHelper.MAPPER.convertValue(attachmentsNode, ATTACHMENTS_TYPE)) 
				.orElse(null); 
 
		return new EmailDetails(targetEmail, subject, text, attachments);
	}
	
}
