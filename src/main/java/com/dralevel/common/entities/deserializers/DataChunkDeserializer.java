/*
 * Reads a DataChunk JSON object into either an end marker or a data chunk. id and end are
 * required. When end is true the method returns DataChunk.end(id) at once, so an end marker needs
 * neither chunkNumber nor rows, and any that are given are ignored.
 */
package com.dralevel.common.entities.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dralevel.common.entities.DataChunk;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class DataChunkDeserializer extends StdDeserializer<DataChunk> {

    private static final long serialVersionUID = -7589533402901170258L;

    public DataChunkDeserializer() {
        super(DataChunk.class);
    }

    @Override
    public DataChunk deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        JsonNode node = p.getCodec().readTree(p);
        long id = Objects.requireNonNull(node.get("id"), "ID field wasn't provided").asLong();
        boolean end = Objects.requireNonNull(node.get("end"), "end field wasn't provided").asBoolean();

        if (end)
            return DataChunk.end(id);

        // Required only for data chunks; a missing value throws NullPointerException.
        int chunkNumber = Objects.requireNonNull(node.get("chunkNumber"), "Chunk number wasn't provided").asInt();

        // The rows iterator is wrapped in a single-use Iterable so StreamSupport can collect it
        // into a list of raw JsonNode rows. Absent rows yield an empty list.
        List<JsonNode> rows = Optional.ofNullable(node.get("rows")).map(JsonNode::elements)
                .map(e -> (Iterable<JsonNode>) () -> e)
                .map(iter -> StreamSupport.stream(iter.spliterator(), false).collect(Collectors.toList()))
                .orElseGet(Collections::emptyList);

        return DataChunk.chunk(id, chunkNumber, rows);
    }

}
