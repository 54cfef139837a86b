/*
 * Marks a schedule that runs once. The private constructor makes INSTANCE the single shared value
 * tagged ONE_TIME.
 */
package com.dralevel.common.entities.schedule.repetition;

import com.dralevel.common.enums.RepetitionType;

public class OneTimeRepetition extends Repetition {

    public static final OneTimeRepetition INSTANCE = new OneTimeRepetition();

    private OneTimeRepetition() {
        super(RepetitionType.ONE_TIME);
    }

}
