/*
 * Parses JSON into the given class with one lazily created Gson, returning null instead of
 * throwing on failure.
 */
package com.sysanex.decorationc.utils;

import com.google.gson.Gson;

public class JsonUtils {
	private static Gson gson;

	public static <T> T getJson(String jsonStr, Class<T> clz) {
		T object;
		try {
			if (gson == null) {
				gson = new Gson();

			}
			object = gson.fromJson(jsonStr, clz);

		} catch (Exception e) {
			object = null;
			e.printStackTrace();
		}
		return object;
	}

}
