/*
 * Stand-in for the maker's server, which can't be had here: answers the endpoints that the app
 * calls from the data file that it ships (stubs/server/data.json), on 127.0.0.1. See README.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ServerStandIn {
	private final JsonObject mData;
	private final HttpServer mServer;

	public ServerStandIn(File dataFile) throws IOException {
		try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
			mData = JsonParser.parseReader(reader).getAsJsonObject();
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
		params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		byte[] body = answer(exchange.getRequestURI().getPath().substring(1), params).toString()
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private JsonObject answer(String path, Map<String, String> params) {
		switch (path) {
		case "els/checkUserCanLoadCourse.do":
			return checkCourse(params.get("courseId"), Boolean.parseBoolean(params.get("isSelected")));
		case "ck/pushEvent.do":
		case "sns/shareToColleagueCircle.do":
			System.out.println("server stand-in received " + path + " " + params);
			return envelope(true, null, JsonNull.INSTANCE);
		case "search/searchResource.do":
			JsonObject searchResult = new JsonObject();
			searchResult.add("resultList", search(mData.getAsJsonArray(path), params.getOrDefault("keyword", "")));
			return envelope(true, null, searchResult);
		default:
			if (!mData.has(path)) {
				return envelope(false, "没有这个接口：" + path, JsonNull.INSTANCE);
			}
			JsonArray items = mData.getAsJsonArray(path);
			if (params.containsKey("number")) {
				return envelope(true, null, slice(items, 0, Integer.parseInt(params.get("number"))));
			}
			if (params.containsKey("pageNo")) {
				int pageSize = Integer.parseInt(params.get("pageSize"));
				return envelope(true, null, slice(items, (Integer.parseInt(params.get("pageNo")) - 1) * pageSize, pageSize));
			}
			return envelope(true, null, items);
		}
	}

	/**
	 * A known course can be loaded when the user chose it or when it is open to all.
	 */
	private JsonObject checkCourse(String courseId, boolean isSelected) {
		for (JsonElement element : mData.getAsJsonArray("courses")) {
			JsonObject course = element.getAsJsonObject();
			if (course.get("courseId").getAsString().equals(courseId)) {
				boolean allowed = isSelected || course.get("open").getAsBoolean();
				return envelope(allowed, allowed ? null : "您没有学习该课程的权限", allowed ? course : JsonNull.INSTANCE);
			}
		}
		return envelope(false, "课程不存在", JsonNull.INSTANCE);
	}

	private static JsonArray search(JsonArray items, String keyword) {
		JsonArray found = new JsonArray();
		for (JsonElement item : items) {
			if (item.getAsJsonObject().get("name").getAsString().contains(keyword)) {
				found.add(item);
			}
		}
		return found;
	}

	private static JsonArray slice(JsonArray items, int from, int count) {
		JsonArray slice = new JsonArray();
		for (int i = Math.max(from, 0); i < Math.min(from + count, items.size()); i++) {
			slice.add(items.get(i));
		}
		return slice;
	}

	private static JsonObject envelope(boolean success, String message, JsonElement bizResult) {
		JsonObject envelope = new JsonObject();
		envelope.addProperty("success", success);
		envelope.addProperty("message", message);
		envelope.add("bizResult", bizResult);
		return envelope;
	}
}
