/*
 * Plain enum with four constants, no behavior and no parsing helper.
 */
package com.dralevel.common.enums;

public enum CardHolderType {
    EMP,
    AUTO_OFFICIAL,
    AUTO_PERSONAL,
    GUEST


}
