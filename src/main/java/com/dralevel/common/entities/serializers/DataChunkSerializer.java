/*
 * Writes a DataChunk as a JSON object with its id and an end flag. Only a chunk that is not the
 * end also carries its chunkNumber and rows, so an end marker comes out as just {"id": n, "end":
 * true}.
 */
package com.dralevel.common.entities.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.dralevel.common.entities.DataChunk;

import java.io.IOException;

public class DataChunkSerializer extends StdSerializer<DataChunk> {


    /**
     * Registers DataChunk with StdSerializer as the type this serializer handles.
     */
    protected DataChunkSerializer() {
        super(DataChunk.class);
    }

    @Override
    public void serialize(DataChunk value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeStartObject();

        gen.writeNumberField("id", value.getId());
        if (value.isEnd())
            gen.writeBooleanField("end", true);
        else {
            gen.writeBooleanField("end", false);
            gen.writeNumberField("chunkNumber", value.getChunkNumber());
            // The rows are written through the provider's serializers, whatever type getRows
            // returns.
            gen.writeObjectField("rows", value.getRows());
        }
        gen.writeEndObject();
    }
}
