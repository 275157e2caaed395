/*
 * Stand-in for the app's backend, which can't be had: the jz_service servlets (UserRegisterServlet,
 * JzUserServlet, BusinessServlet) and the image site where uploaded head images are served. Users
 * and businesses live in memory; businesses are seeded from businesses.json beside this file, since
 * the app has no business sign-up. Every answer has the shape JsonHelper parses:
 * [{"State":{"retCode":"SUCCESS" or "FAIL","retReason":"...","data":...}}].
 */
package com.briviza.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JzServiceStub {
	private static final String IMAGE_PATH = "/upload/";
	private final HttpServer server;
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, JsonObject> businesses = new LinkedHashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId = 1;

	public JzServiceStub(int port, Path businessSeed) throws IOException {
		for (JsonElement b : JsonParser.parseString(Files.readString(businessSeed)).getAsJsonArray()) {
			businesses.put(b.getAsJsonObject().get("pid").getAsString(), b.getAsJsonObject());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/jz_service/", this::service);
		server.createContext(IMAGE_PATH, this::image);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void service(HttpExchange ex) throws IOException {
		Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String servlet = ex.getRequestURI().getPath().substring("/jz_service/".length());
		String txcode = form.getOrDefault("txcode", "");
		String answer;
		switch (servlet + " " + txcode) {
		case "UserRegisterServlet U010003": answer = checkPhone(form.get("tel")); break;
		case "UserRegisterServlet U010001": answer = register(form.get("tel"), form.get("userPwd"), form.get("inviter")); break;
		case "UserRegisterServlet U010002": answer = userLogin(form.get("tel"), form.get("userPwd")); break;
		case "JzUserServlet U010001": answer = fetchUser(form.get("pid")); break;
		case "JzUserServlet U010002": answer = changePassword(users.get(form.get("pid")), "user", form.get("oldPassword"), form.get("password")); break;
		case "JzUserServlet U010003": answer = headImage(form.get("userId"), form.get("ImageName"), form.get("newImage")); break;
		case "BusinessServlet B010001": answer = businessLogin(form.get("BunsinessName"), form.get("password")); break;
		case "BusinessServlet B010002": answer = businessUpdate(form); break;
		case "BusinessServlet B010003": answer = changePassword(businesses.get(form.get("businessID")), "business", form.get("oldPassword"), form.get("password")); break;
		default: answer = fail("unknown action " + servlet + " " + txcode, "");
		}
		send(ex, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private String checkPhone(String tel) {
		if (findUser(tel) != null) {
			return fail("phone registered", "-1");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		System.out.println("[SMS to " + tel + "] verification code: " + code);
		return success(new JsonPrimitive(code));
	}

	private String register(String tel, String password, String inviter) {
		if (tel == null || tel.isEmpty() || password == null || password.isEmpty()) {
			return fail("phone and password are required", "");
		}
		if (findUser(tel) != null) {
			return fail("phone registered", "-1");
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("userNike", "0");
		detail.addProperty("charm", 0);
		detail.addProperty("amountMoney", 0);
		detail.addProperty("phone", tel);
		detail.addProperty("inviter", inviter);
		JsonObject user = new JsonObject();
		user.addProperty("pid", "u" + nextUserId++);
		user.addProperty("userName", tel);
		user.addProperty("password", password);
		user.add("userdetail", detail);
		users.put(user.get("pid").getAsString(), user);
		return success(user);
	}

	private String userLogin(String tel, String password) {
		JsonObject user = findUser(tel);
		if (user == null || !user.get("password").getAsString().equals(password)) {
			return fail("wrong phone or password", "");
		}
		return success(user);
	}

	private String fetchUser(String pid) {
		JsonObject user = users.get(pid);
		return user == null ? fail("no such user", "") : success(user);
	}

	/** Sets a user's or business's new password when the old one matches and the new one isn't empty. */
	private String changePassword(JsonObject account, String kind, String oldPassword, String password) {
		if (account == null || !account.get("password").getAsString().equals(oldPassword) || password == null || password.isEmpty()) {
			return fail("no such " + kind + ", wrong old password or empty password", "");
		}
		account.addProperty("password", password);
		return success(new JsonPrimitive(""));
	}

	private String headImage(String pid, String name, String hex) {
		JsonObject user = users.get(pid);
		if (user == null || name == null || hex == null || hex.length() % 2 != 0) {
			return fail("no such user or bad image", "");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		images.put(name, bytes);
		user.getAsJsonObject("userdetail").addProperty("userImg", IMAGE_PATH + name);
		return success(new JsonPrimitive(IMAGE_PATH + name));
	}

	private String businessLogin(String name, String password) {
		for (JsonObject b : businesses.values()) {
			if (b.get("userName").getAsString().equals(name) && b.get("password").getAsString().equals(password)) {
				return success(b);
			}
		}
		return fail("wrong name or password", "");
	}

	private String businessUpdate(Map<String, String> form) {
		JsonObject b = businesses.get(form.get("pid"));
		if (b == null) {
			return fail("no such business", "");
		}
		JsonObject detail = b.getAsJsonObject("busdetail");
		detail.addProperty("company", form.get("businessName"));
		detail.addProperty("address", form.get("address"));
		detail.addProperty("phone", form.get("phone"));
		detail.addProperty("email", form.get("email"));
		b.addProperty("reaName", form.get("reaName"));
		return success(new JsonPrimitive(""));
	}

	private synchronized void image(HttpExchange ex) throws IOException {
		byte[] bytes = images.get(ex.getRequestURI().getPath().substring(IMAGE_PATH.length()));
		if (bytes == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "image/jpeg", bytes);
		}
	}

	private JsonObject findUser(String tel) {
		for (JsonObject u : users.values()) {
			if (u.get("userName").getAsString().equals(tel)) {
				return u;
			}
		}
		return null;
	}

	private static String success(JsonElement data) {
		return answer("SUCCESS", "", data);
	}

	private static String fail(String reason, String data) {
		return answer("FAIL", reason, new JsonPrimitive(data));
	}

	private static String answer(String retCode, String reason, JsonElement data) {
		JsonObject state = new JsonObject();
		state.addProperty("retCode", retCode);
		state.addProperty("retReason", reason);
		state.add("data", data);
		JsonObject wrapper = new JsonObject();
		wrapper.add("State", state);
		JsonArray array = new JsonArray();
		array.add(wrapper);
		return array.toString();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
