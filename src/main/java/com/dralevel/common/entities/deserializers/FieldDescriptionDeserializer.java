/*
 * Converts a field description JSON object into a FieldDescription. name and type are required,
 * and type must match a FieldType constant exactly. The other properties are optional with
 * defaults: null for alias, description and localization, NONE for constraint, and false for
 * private.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public class FieldDescriptionDeserializer extends StdDeserializer<FieldDescription> {

	private static final long serialVersionUID = 5447308672419731985L;

	public FieldDescriptionDeserializer() {
		super(FieldDescription.class);
	}

	@Override
	public FieldDescription deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		JsonNode node = p.getCodec().readTree(p);
		String name = Objects.requireNonNull(node.get("name"), "no field name").asText();
		String alias = Optional.ofNullable(node.get("alias"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asText)
				.orElse(null);
		String description = Optional.ofNullable(node.get("description"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asText)
				.orElse(null);
		// valueOf is case-sensitive and throws IllegalArgumentException for any text that is not
		// an exact FieldType constant name, such as a lowercase spelling of a valid name.
		String fieldTypeStr = Objects.requireNonNull(node.get("type"), "no field type").asText();
		FieldType type = FieldType.valueOf(fieldTypeStr);
		
		// fromString's result is passed through map, so a null return falls back to NONE, just
		// like an absent or null constraint.
		FieldConstraint constraint = Optional.ofNullable(node.get("constraint"))
				.filter(Predicate.not(JsonNode::isNull))
				.map(JsonNode::asText)
				.map(FieldConstraint::fromString)
				.orElse(FieldConstraint.NONE);
		
		// Read from the JSON key private; the fallback keeps the Boolean non-null.
		Boolean isPrivate =  Optional.ofNullable(node.get("private")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asBoolean).orElse(false);
		
		LocalizationMap localization = Optional.ofNullable(node.get("localization")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, LocalizationMap.class)) 
				.orElse(null);
		
		return new FieldDescription(name, alias, description, type, constraint, isPrivate
				, localization);
	}
}
