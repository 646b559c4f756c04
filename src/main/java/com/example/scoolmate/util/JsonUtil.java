package com.example.scoolmate.util;

import com.google.gson.Gson;

/**
 * Holds the one Gson the app parses and writes JSON with.
 */
public class JsonUtil {
	private static final JsonUtil INSTANCE = new JsonUtil();
	private final Gson gson = new Gson();

	private JsonUtil() {
	}

	public static JsonUtil getInstance() {
		return INSTANCE;
	}

	public Gson getJsonParser() {
		return gson;
	}
}
