/*
 * Checks the three message shapes of a data stream: the head with field descriptions, numbered
 * chunks of raw JSON rows with an end marker, and an error carrying the request id and cause. Each
 * must survive a JSON round trip. Reading also applies rules. A chunk without rows gets an empty
 * list, id is always required, chunkNumber is required on a non-end chunk, and a head needs its
 * field descriptions.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestError;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;

import java.util.List;

import org.junit.jupiter.api.Test;

class DataStreamTest {

    @Test
    void headChunksAndErrorSurviveJson() throws Exception {
        // Uses both FieldDescription constructors, the three-argument form and the one that adds a
        // label and description.
        DataHead head = roundTrip(new DataHead("users", 42, List.of(
                new FieldDescription("id", FieldType.LONG, FieldConstraint.PRIMARY_KEY),
                new FieldDescription("name", "Name", "Full name", FieldType.STRING, FieldConstraint.UNIQUE))), DataHead.class);
        assertEquals("users", head.getEntityName());
        assertEquals(42, head.getId());
        assertEquals(FieldConstraint.PRIMARY_KEY, head.getFieldDescriptions().get(0).getConstraint());
        assertEquals("Full name", head.getFieldDescriptions().get(1).getDescription());

        // Rows are arbitrary JSON trees, an array and a text here. List equals then compares the
        // nodes deeply after the round trip.
        List<JsonNode> rows = List.of(Json.tree(new int[] {1, 2}), Json.tree("row"));
        DataChunk chunk = roundTrip(DataChunk.chunk(42, 3, rows), DataChunk.class);
        assertFalse(chunk.isEnd());
        assertEquals(3, chunk.getChunkNumber());
        assertEquals(rows, chunk.getRows());

        DataChunk end = roundTrip(DataChunk.end(42), DataChunk.class);
        assertTrue(end.isEnd());
        assertEquals(42, end.getId());
        // An end marker round-trips with null rows, while a non-end chunk read without rows gets
        // an empty list, as the next test shows.
        assertNull(end.getRows());

        DataRequestError error = roundTrip(new DataRequestError(42, "timeout"), DataRequestError.class);
        assertEquals(42, error.getRequestId());
        assertEquals("timeout", error.getCause());
    }

    @Test
    void chunkWithoutRowsIsEmptyAndIdAndEndAreRequired() throws Exception {
        assertEquals(List.of(), read("{'id':1,'end':false,'chunkNumber':0}", DataChunk.class).getRows());
        assertEquals("ID field wasn't provided", assertThrows(NullPointerException.class,
                () -> read("{'end':true}", DataChunk.class)).getMessage());
        // The id is checked first. With the id present and end false, a missing chunkNumber is the
        // next failure.
        assertEquals("Chunk number wasn't provided", assertThrows(NullPointerException.class,
                () -> read("{'id':1,'end':false}", DataChunk.class)).getMessage());
        assertEquals("no field descriptions", assertThrows(NullPointerException.class,
                () -> read("{'entityName':'e','id':1}", DataHead.class)).getMessage());
    }
}
