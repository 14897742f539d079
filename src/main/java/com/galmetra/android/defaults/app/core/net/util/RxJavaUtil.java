package com.galmetra.android.defaults.app.core.net.util;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxJavaUtil {

	/**
	 * Requests on the io thread, results on the main thread; a successful envelope gives its
	 * payload and any other one fails with the server's message.
	 */
	public static <T> Observable.Transformer<ResponseModel<T>, T> applySchedulersAndHandleError() {
		return new Observable.Transformer<ResponseModel<T>, T>() {
			@Override
			public Observable<T> call(Observable<ResponseModel<T>> observable) {
				return observable.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.flatMap(new Func1<ResponseModel<T>, Observable<T>>() {
							@Override
							public Observable<T> call(ResponseModel<T> responseModel) {
								if (responseModel.isSuccess()) {
									return Observable.just(responseModel.getBizResult());
								}
								return Observable.error(new RuntimeException(responseModel.getMessage()));
							}
						});
			}
		};
	}
}
