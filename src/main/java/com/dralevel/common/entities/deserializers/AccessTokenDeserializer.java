/*
 * Rebuilds an AccessToken from a JSON object by reading the whole object into a tree and pulling
 * each property out by name. Only tokenId is mandatory. Every other property is optional and
 * becomes null when it is absent or JSON null. The three date properties are converted through the
 * shared JsonHelper mapper.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public class AccessTokenDeserializer extends JsonDeserializer<AccessToken>{

	@Override
	public AccessToken deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
		JsonNode node =  jsonParser.getCodec().readTree(jsonParser);
		// A missing tokenId throws NullPointerException with this message. A present JSON null
		// passes the check, and asLong turns it into 0.
		long tokenId = Objects.requireNonNull(node.get("tokenId"), "Token ID is missing").asLong();
		
		String token = Optional.ofNullable(node.get("token")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null); 
		// fromString returns an Optional, so flatMap lets text that matches no type or state end
		// as null instead of throwing.
		AccessTokenType type = Optional.ofNullable(node.get("type")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).flatMap(AccessTokenType::fromString).orElse(null);
		AccessTokenState state = Optional.ofNullable(node.get("state")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).flatMap(AccessTokenState::fromString).orElse(null);
		String owner = Optional.ofNullable(node.get("owner")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		
		// Each date node goes back through JsonHelper.MAPPER, so how a date string is parsed
		// depends on that mapper's configuration, not on this class.
		ZonedDateTime issuingDate = Optional.ofNullable(node.get("issuingDate")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, ZonedDateTime.class)) 
				.orElse(null);
		ZonedDateTime expirationDate = Optional.ofNullable(node.get("expirationDate")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, ZonedDateTime.class)) 
				.orElse(null);
		ZonedDateTime revokedDate = Optional.ofNullable(node.get("revokedDate")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, ZonedDateTime.class)) 
				.orElse(null);

		return new AccessToken(tokenId, token, type, state, owner, issuingDate, expirationDate, revokedDate);
	}
	
}
