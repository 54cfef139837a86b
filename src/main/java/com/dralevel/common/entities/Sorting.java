package com.dralevel.common.entities;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * Sorting (ordering) information of a data request
 */
@Getter
@ToString
@RequiredArgsConstructor
public class Sorting {

    /**
     * Name of the field to order by
     */
    private final String fieldName;

    /**
     * Order direction
     */
    private final Direction direction;

    public enum Direction {
        ASC,
        DESC
    }

}
