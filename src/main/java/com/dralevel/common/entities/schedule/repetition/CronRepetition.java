/*
 * Describes a schedule repeated by a cron expression, which is stored as an unparsed string and
 * tagged with the CRON repetition type.
 */
package com.dralevel.common.entities.schedule.repetition;

import com.dralevel.common.enums.RepetitionType;

public class CronRepetition extends Repetition {

    private final String expression;

    public CronRepetition(String expression) {
        super(RepetitionType.CRON);
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }

}
