package app.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FieldReader {
	/**
	 * Returns "" for a null object or an absent key, never null.
	 */
	public static final String getString(JsonObject jsono, String key) {
		String result = "";
		if (jsono != null) {
			JsonElement element = jsono.get(key);
			if (element != null) {
				String value = element.getAsString();
				if (value != null) {
					result = value;
				}
			}
		}

		return result;
	}
}
