package com.dralevel.common.entities;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * Offset and limit information of a data request
 */
@Getter
@ToString
@RequiredArgsConstructor
public class Pagination {

    /**
     * Number of rows to skip
     */
    private final Integer offset;

    /**
     * Maximum number of rows to return
     */
    private final Integer limit;

}
