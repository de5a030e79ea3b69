/*
 * Helper for RxJava subscriptions that tolerates a null subscription.
 */
package com.lm.zk.rx;

import rx.Subscription;

public class RxUtils {

    /**
     * Unsubscribes, doing nothing for null.
     */
    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
