/*
 * Plain enum of comparison and match operators, with no behavior.
 */
package com.dralevel.common.enums;

public enum Operation {
    IN,
    EQ,
    NEQ,
    GT,
    LT,
    GTE,
    LTE,
    IS_NULL,
    IS_NOT_NULL,
    STARTS_WITH,
    CONTAINS
}
