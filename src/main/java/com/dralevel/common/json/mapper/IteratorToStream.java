package com.dralevel.common.json.mapper;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class IteratorToStream {

    private IteratorToStream() {
    }

    /**
     * Streams the elements of an array node in order. An absent key (null) gives an empty stream.
     */
    public static Stream<JsonNode> convertArrayNode(JsonNode node) {
        return node == null ? Stream.empty() : StreamSupport.stream(node.spliterator(), false);
    }
}
