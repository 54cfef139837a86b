/*
 * Reads an EntityReference from JSON, where every property is optional text except localization,
 * which is converted through JsonHelper.MAPPER. Whether relatedReference is present picks one of
 * two constructors. One builds a full reference from the endpoint, field and naming properties.
 * The other builds a related reference from relatedReference and relatedField only.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class EntityReferenceDeserializer extends JsonDeserializer<EntityReference> {

	@Override
	public EntityReference deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
			throws IOException {
		JsonNode node =  jsonParser.getCodec().readTree(jsonParser);
		
		// Each text property becomes null when absent or JSON null. All of them are read before
		// the branch, even those the chosen constructor does not use.
		String endpoint = Optional.ofNullable(node.get("endpoint")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null); 
		String identifierField = Optional.ofNullable(node.get("identifierField")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String displayField = Optional.ofNullable(node.get("displayField")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String dependsOn = Optional.ofNullable(node.get("dependsOn")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String dependentField = Optional.ofNullable(node.get("dependentField")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String name = Optional.ofNullable(node.get("name")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String description = Optional.ofNullable(node.get("description")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String relatedReference = Optional.ofNullable(node.get("relatedReference")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		String relatedField = Optional.ofNullable(node.get("relatedField")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).orElse(null);
		LocalizationMap localization = Optional.ofNullable(node.get("localization")) 
				.filter(Predicate.not(JsonNode::isNull)) 
				.map(jsonNode -> JsonHelper.MAPPER.convertValue(jsonNode, LocalizationMap.class)) 
				.orElse(null);

		EntityReference reference;
		// Without relatedReference the eight-argument form is used, and relatedField is read but
		// ignored in this branch.
		if(relatedReference == null) {
			reference = new EntityReference(
					endpoint,
					identifierField,
					displayField,
					dependsOn,
					dependentField,
					name,
					description,
					localization);
		}else {
			// With relatedReference set, endpoint, identifierField, displayField, dependsOn,
			// dependentField, name, description and localization are dropped. For example,
			// {relatedReference: "x", name: "y"} does not pass the name "y" on.
			reference = new EntityReference(
					relatedReference,
					relatedField);
		}
		return reference;
	}
}
