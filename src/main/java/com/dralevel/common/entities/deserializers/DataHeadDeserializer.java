/*
 * Turns a DataHead JSON object into entityName, id and a list of FieldDescription objects. Each
 * element of fieldDescriptions is converted separately through JsonHelper.MAPPER. All three
 * properties are required, and a missing one throws NullPointerException with the given message.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class DataHeadDeserializer extends StdDeserializer<DataHead> {

	private static final long serialVersionUID = -8595842255930399675L;

	protected DataHeadDeserializer() {
		super(DataHead.class);
	}

	@Override
	public DataHead deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		JsonNode node = p.getCodec().readTree(p);
		String entityName = Objects.requireNonNull(node.get("entityName"), "no report name").asText();
		long id = Objects.requireNonNull(node.get("id"), "no id").asLong();
		Iterator<JsonNode> elements = Objects.requireNonNull(node.get("fieldDescriptions"), "no field descriptions")
				.elements();
		// The Iterable hands back the same iterator each time. That works because spliterator is
		// called once; a second call would see an exhausted iterator.
		Iterable<JsonNode> iter = () -> elements;
		// An empty fieldDescriptions array gives an empty list, and element order is kept.
		List<FieldDescription> fieldDescriptions = StreamSupport.stream(iter.spliterator(), false)
				.map(jNode -> JsonHelper.MAPPER.convertValue(jNode, FieldDescription.class))
				.collect(Collectors.toList());
		return new DataHead(entityName, id, fieldDescriptions);
	}
}
