/*
 * Serves as the base for schedule repetition kinds. Each subclass passes its fixed RepetitionType
 * to the constructor, so getType() tells the kinds apart.
 */
package com.dralevel.common.entities.schedule.repetition;

import com.dralevel.common.enums.RepetitionType;

public abstract class Repetition {

    private final RepetitionType type;

    public Repetition(RepetitionType type) {
        this.type = type;
    }

    public RepetitionType getType() {
        return type;
    }

}
