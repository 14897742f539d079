/*
 * Hands out Retrofit service proxies built on one shared Retrofit instance that is replaced only
 * when the stored server address changes; the method is synchronized so two callers don't build it
 * at once.
 */
package com.galmetra.android.defaults.app.core.net.util;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services against the server whose address is stored under SERVER_ADDRESS, with the
 * one in strings.xml as the default.
 */
public class ServiceManager {
	public static final String SERVER_ADDRESS = "server_address";
	private static Retrofit sRetrofit;

	public static synchronized <T> T getService(Class<T> serviceClass) {
		String address = TbcSharedpreferences.get(SERVER_ADDRESS, ResourcesUtils.getString(R.string.server_address));
		// Rebuilt on first use and whenever the stored address differs from the current base URL,
		// so a changed address takes effect on the next call.
		if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(address)) {
			sRetrofit = new Retrofit.Builder()
					.baseUrl(address)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.build();
		}
		// Each call creates a new proxy.
		return sRetrofit.create(serviceClass);
	}
}
