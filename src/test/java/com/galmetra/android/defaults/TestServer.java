package com.galmetra.android.defaults;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/**
 * The tests' server: a MockWebServer on 127.0.0.1, which the server setting points at, answering
 * each path with what a test set for it, or an empty list.
 */
public class TestServer {
	private static final AtomicInteger sIoWork = new AtomicInteger();
	private final MockWebServer mServer = new MockWebServer();

	static {
		// counts the io threads' work (the requests), for idle()
		RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
			@Override
			public Action0 call(final Action0 action) {
				sIoWork.incrementAndGet();
				return new Action0() {
					@Override
					public void call() {
						try {
							action.call();
						} finally {
							sIoWork.decrementAndGet();
						}
					}
				};
			}
		});
	}
	private final Map<String, MockResponse> mResponses = new ConcurrentHashMap<>();

	public TestServer() throws IOException {
		mServer.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				MockResponse response = mResponses.get(request.getRequestUrl().encodedPath().substring(1));
				return response != null ? response : ok("[]");
			}
		});
		mServer.start(InetAddress.getByName("127.0.0.1"), 0);
		TbcSharedpreferences.save(ServiceManager.SERVER_ADDRESS, mServer.url("/").toString());
	}

	public void answer(String path, String bizResult) {
		mResponses.put(path, ok(bizResult));
	}

	public void refuse(String path, String message) {
		mResponses.put(path, new MockResponse().setBody("{\"success\":false,\"message\":\"" + message + "\"}"));
	}

	public void fail(String path) {
		mResponses.put(path, new MockResponse().setResponseCode(500));
	}

	private static MockResponse ok(String bizResult) {
		return new MockResponse().setBody("{\"success\":true,\"bizResult\":" + bizResult + "}");
	}

	/**
	 * The requests received since the last call, each as its path and query, or its form body.
	 */
	public List<String> takeRequests() throws InterruptedException {
		List<String> requests = new ArrayList<>();
		RecordedRequest request;
		while ((request = mServer.takeRequest(0, TimeUnit.SECONDS)) != null) {
			String body = request.getBody().readUtf8();
			requests.add(request.getPath() + (body.isEmpty() ? "" : " " + body));
		}
		return requests;
	}

	public void shutdown() throws IOException {
		mServer.shutdown();
	}

	/**
	 * Runs the main looper until the work sent to the io threads so far is done and its results
	 * are delivered, or five seconds pass.
	 */
	public static void idle() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		} while ((sIoWork.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
	}

	public static String list(String field, String... values) {
		StringBuilder json = new StringBuilder("[");
		for (String value : values) {
			json.append(json.length() > 1 ? "," : "").append("{\"").append(field).append("\":\"").append(value).append("\"}");
		}
		return json.append("]").toString();
	}
}
