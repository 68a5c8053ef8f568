package app.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FieldReader {
	/**
	 * Returns "" for a null object, an absent key or a null, object or array value, never null.
	 */
	public static final String getString(JsonObject jsono, String key) {
		String result = "";
		if (jsono != null) {
			JsonElement element = jsono.get(key);
			if (element != null && element.isJsonPrimitive()) {
				String value = element.getAsString();
				if (value != null) {
					result = value;
				}
			}
		}

		return result;
	}
}
