/*
 * Both methods check the default bus first and act only when the subscriber's registration would
 * change.
 */
package com.LanmeZo.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus register and unregister that tolerate being called twice.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus register throws for a subscriber that is already registered; this check avoids
        // that.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
