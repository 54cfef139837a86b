/*
 * Assembles DataRequestOptions from a JSON request: the filter list, requested field names, an
 * optional filter expression, entity name, id, chunk size, pagination and sorting. Nested objects
 * are converted through JsonHelper.MAPPER. Array properties go through
 * IteratorToStream.convertArrayNode before being collected into lists. entityName and id are
 * required, and the rest fall back to defaults.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.json.mapper.IteratorToStream;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class DataRequestOptionsDeserializer extends StdDeserializer<DataRequestOptions> {

	private static final long serialVersionUID = -8248004203171825961L;

	public DataRequestOptionsDeserializer() {
		super(DataRequestOptions.class);
	}

	@Override
	public DataRequestOptions deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		JsonNode node = p.getCodec().readTree(p);
		// Each filter element becomes an ItemFilter, and the list keeps the JSON order.
		List<ItemFilter> filters = IteratorToStream.convertArrayNode(node.get("filters"))
				.map(jNode -> JsonHelper.MAPPER.convertValue(jNode, ItemFilter.class)).collect(Collectors.toList());
		List<String> requestedFields = IteratorToStream.convertArrayNode(node.get("requestedFields"))
				.map(JsonNode::asText).collect(Collectors.toList());
		// An absent filterExpression falls back to the shared EmptyFilterExpression instance
		// rather than null. Unlike pagination and sorting, no JSON null check is applied here.
		FilterExpression filterExpression = Optional
				.ofNullable(node.get("filterExpression"))
				.map(jn -> JsonHelper.MAPPER.convertValue(jn, FilterExpression.class))
				.orElse(EmptyFilterExpression.getInstance());
		
		String entityName = Objects.requireNonNull(node.get("entityName"), "Entity Name field is required but not provided").asText();
		long id = Objects.requireNonNull(node.get("id"), "ID is missing but required").asLong();
		// An absent chunkSize defaults to 200. A present JSON null is not filtered out, so asInt
		// turns it into 0.
		int chunkSize = Optional.ofNullable(node.get("chunkSize")).map(JsonNode::asInt).orElse(200);
		// An absent or null pagination or sorting stays empty.
		Pagination pagination = Optional.ofNullable(node.get("pagination")).filter(Predicate.not(JsonNode::isNull))
				.map(jn -> JsonHelper.MAPPER.convertValue(jn, Pagination.class)).orElse(null);
		Sorting sorting = Optional.ofNullable(node.get("sorting")).filter(Predicate.not(JsonNode::isNull))
				.map(jn -> JsonHelper.MAPPER.convertValue(jn, Sorting.class)).orElse(null);
		
		// The constructor takes id before entityName, the reverse of the order in which they are
		// read here.
		return new DataRequestOptions(id, entityName, requestedFields, filters, 
				filterExpression, chunkSize, pagination, sorting);
	}

}
