package com.dralevel.common.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.deserializers.DataChunkDeserializer;
import com.dralevel.common.entities.serializers.DataChunkSerializer;

import lombok.Getter;

import java.util.List;

/**
 * Data chunk entity.
 *
 * <p>This entity represents a part (chunk) of the data that was requested to be sent by a specific request
 */
@Getter
@JsonSerialize(using = DataChunkSerializer.class)
@JsonDeserialize(using = DataChunkDeserializer.class)
public class DataChunk {

    /**
     * Request to which this chunk is related
     */
    private final long id;

    /**
     * Number of the chunk in a whole response flow
     */
    private final int chunkNumber;

    /**
     * List of the rows in this chunk
     */
    private final List<JsonNode> rows;

    /**
     * Field showing that this chunk is ending (last) in a chunks response flow of a specific request
     */
    private final boolean end;

    /**
     * The constructor is private so chunks are made only through chunk() and end(), which fix the
     * end flag. A data chunk is never marked as the end.
     */
    private DataChunk(long id, int chunkNumber, List<JsonNode> rows, boolean end) {
        this.id = id;
        this.chunkNumber = chunkNumber;
        this.rows = rows;
        this.end = end;
    }

    /**
     * Static constructor to create actual chunk (that has data in it)
     *
     * @param id          Request id
     * @param chunkNumber Number of the chunk in chunks response flow
     * @param rows        Rows in this chunk
     * @return Created chunk instance
     */
    public static DataChunk chunk(long id, int chunkNumber, List<JsonNode> rows) {
        return new DataChunk(id, chunkNumber, rows, false);
    }

    /**
     * Static constructor to create "end of response" chunk for a specific {@code id}
     *
     * @param id Request id
     * @return Created chunk instance
     */
    public static DataChunk end(long id) {
        // The end marker carries chunkNumber 0 and null rows. Check isEnd() before reading rows.
        return new DataChunk(id, 0, null, true);
    }

    @Override
    public String toString() {
        // Rows are left out so that logging a chunk does not print its data.
        return "DataChunk{id=" + id + ", chunkNumber=" + chunkNumber + ", end=" + end + "}";
    }

}
