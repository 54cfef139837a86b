package com.dralevel.common.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.DataHeadDeserializer;

import lombok.Getter;

import java.util.List;

/**
 * Data head entity.
 *
 * <p>This entity is a "head" of the following {@link DataChunk}s flow.
 */
@Getter
@JsonDeserialize(using = DataHeadDeserializer.class)
public class DataHead {

    /**
     * Related entity name of the request.
     */
    private final String entityName;
    /**
     * Related request id
     */
    private final long id;
    /**
     * List of field descriptions of the rows in further chunks flow
     */
    private final List<FieldDescription> fieldDescriptions;

    /**
     * Nothing is checked. The id ties this head to the chunks that share it, and fieldDescriptions
     * describe their rows.
     */
    public DataHead(String entityName, long id, List<FieldDescription> fieldDescriptions) {
        this.entityName = entityName;
        this.id = id;
        this.fieldDescriptions = fieldDescriptions;
    }

    @Override
    public String toString() {
        // For example, entity "users" with id 42 prints "Report head - users:42".
        return "Report head - " + entityName + ":" + id;
    }

}
