/*
 * Reads an EntityDiscoveryInfo from JSON: the required name, an optional description and
 * localization map, lists of field descriptions and entity references, and a private flag. Nested
 * objects are converted element by element through JsonHelper.MAPPER. Missing lists become empty,
 * and missing scalars get null or false.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class EntityDiscoveryInfoDeserializer extends JsonDeserializer<EntityDiscoveryInfo> {

	@Override
	public EntityDiscoveryInfo deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		JsonNode node =  p.getCodec().readTree(p);
		// Only name is required; an absent name throws NullPointerException with this message.
		String name = Objects.requireNonNull(node.get("name"), "Entity Name not found").asText();
		
		String description = Optional.ofNullable(node.get("description"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asText)
				.orElse(null);
		
		// An absent fields property gives the immutable list from Collections.emptyList. A present
		// array is converted, in order, into FieldDescription objects.
		List<FieldDescription> fields = Optional.ofNullable(node.get("fields")).map(JsonNode::elements).map(elements -> {
			Iterable<JsonNode> iter = () -> elements;
			return StreamSupport.stream(iter.spliterator(), false)
			.map(jNode -> JsonHelper.MAPPER.convertValue(jNode, FieldDescription.class))
			.collect(Collectors.toList());
		}).orElse(Collections.emptyList());
		
		LocalizationMap localization = Optional.ofNullable(node.get("localization")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, LocalizationMap.class)) 
				.orElse(null); 
						
		// References follow the same pattern as fields: an absent property yields an empty list,
		// and otherwise each element becomes an EntityReference.
		List<EntityReference> references = Optional.ofNullable(node.get("references")).map(JsonNode::elements).map(elements -> {
			Iterable<JsonNode> iter = () -> elements;
			return StreamSupport.stream(iter.spliterator(), false)
			.map(jNode -> JsonHelper.MAPPER.convertValue(jNode, EntityReference.class))
			.collect(Collectors.toList());
		}).orElse(Collections.emptyList());
		
		// The JSON key is private. An absent or null value defaults to false, so the constructor
		// receives a non-null flag.
		Boolean isPrivate =  Optional.ofNullable(node.get("private")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asBoolean).orElse(false);
		
		return new EntityDiscoveryInfo(name, description, fields, localization, references, isPrivate);
	}

}
