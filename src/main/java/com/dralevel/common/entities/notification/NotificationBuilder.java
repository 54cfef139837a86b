package com.dralevel.common.entities.notification;

import java.time.ZonedDateTime;

/**
 * Base of the notification builders. B is the concrete builder, returned by self() so that
 * sendTime() keeps the chain typed.
 */
public abstract class NotificationBuilder<B extends NotificationBuilder<B>> {

    protected ZonedDateTime sendTime;

    public B sendTime(ZonedDateTime sendTime) {
        this.sendTime = sendTime;
        return self();
    }

    protected abstract B self();
}
