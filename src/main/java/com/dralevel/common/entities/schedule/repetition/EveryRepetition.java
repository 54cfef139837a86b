/*
 * Describes a schedule repeated at a time of day, tagged EVERY. @JsonUnwrapped writes the
 * TimeOfDay fields directly next to the type instead of nesting them under a timeOfDay key.
 */
package com.dralevel.common.entities.schedule.repetition;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.dralevel.common.entities.schedule.TimeOfDay;
import com.dralevel.common.enums.RepetitionType;

public class EveryRepetition extends Repetition {

    @JsonUnwrapped
    private final TimeOfDay timeOfDay;

    public EveryRepetition(TimeOfDay timeOfDay) {
        super(RepetitionType.EVERY);
        this.timeOfDay = timeOfDay;
    }

    public TimeOfDay getTimeOfDay() {
        return timeOfDay;
    }

}
