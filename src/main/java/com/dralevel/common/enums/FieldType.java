/*
 * Plain enum of field value kinds, with no behavior or parser.
 */
package com.dralevel.common.enums;

public enum FieldType {
    INTEGER,
    LONG,
    FLOAT,
    STRING,
    DATETIME,
    DATE,
    TIME,
    BOOLEAN,
    JSON,
    ENUM,
    INTERVAL
}
