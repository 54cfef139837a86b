/*
 * Three repetition kinds. Their declaration order fixes their ordinal() values.
 */
package com.dralevel.common.enums;

public enum RepetitionType {
    CRON,
    EVERY,
    ONE_TIME
}
