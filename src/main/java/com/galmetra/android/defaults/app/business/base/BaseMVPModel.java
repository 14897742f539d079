package com.galmetra.android.defaults.app.business.base;

import rx.Subscription;

/**
 * Base of the models: holds the request in progress and cancels it when the presenter detaches.
 */
public abstract class BaseMVPModel {
	protected Subscription mSubscription;

	protected void detachModel() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}
}
