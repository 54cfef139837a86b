/*
 * Reads a DataRequestError from a JSON object whose requestId and cause properties are both
 * required.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.DataRequestError;

import java.io.IOException;
import java.util.Objects;

public class DataRequestErrorDeserializer extends JsonDeserializer<DataRequestError> {

	@Override
	public DataRequestError deserialize(JsonParser p, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		JsonNode node = p.getCodec().readTree(p);
		// An absent property throws NullPointerException. A JSON null passes the check and becomes
		// 0 for requestId, or the text "null" for cause through asText.
		long requestId = Objects.requireNonNull(node.get("requestId"), "no request id").asLong();
		String cause = Objects.requireNonNull(node.get("cause"), "no casue").asText();
		return new DataRequestError(requestId, cause);
	}

}
