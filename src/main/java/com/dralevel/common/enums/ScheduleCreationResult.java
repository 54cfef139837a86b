/*
 * Two-state outcome enum, with no parsing helper.
 */
package com.dralevel.common.enums;

public enum ScheduleCreationResult {
    SUCCESS,
    FAILURE
}
