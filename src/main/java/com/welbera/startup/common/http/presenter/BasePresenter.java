package com.welbera.startup.common.http.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps the subscriptions of the calls a presenter starts, so the screen
 * can cancel all of them with {@link #unsubcrible()} when it goes away.
 */
public class BasePresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Cancels every call still running; their callbacks no longer arrive. The presenter stays
     * usable for new calls.
     */
    public void unsubcrible() {
        subscriptions.clear();
    }
}
