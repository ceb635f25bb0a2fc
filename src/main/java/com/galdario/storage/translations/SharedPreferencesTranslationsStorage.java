/*
 * Stores translation responses as JSON strings in a SharedPreferences file, one entry per key
 * path, and resolves single keys from them. Writing serializes the whole response with the
 * injected ObjectMapper. Each lookup reads the stored string and parses it again, then picks a
 * plain string value, or from a per-locale map the locale entry, then the "web" entry, and
 * otherwise returns the requested key itself. Serialization and parse failures are logged and
 * treated as missing data.
 */
package com.galdario.storage.translations;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.models.TranslationsResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SharedPreferencesTranslationsStorage implements TranslationsStorage {

	private static final String TRANSLATION_STORAGE_KEY = "translations_storage";

	private SharedPreferences preferences;
	private ObjectMapper objectMapper;

	public SharedPreferencesTranslationsStorage(Context context, ObjectMapper objectMapper) {
		this.objectMapper = objectMapper;
		// Mode 0 is Context.MODE_PRIVATE; the storage key constant doubles as the preferences file
		// name.
		this.preferences = context.getSharedPreferences(TRANSLATION_STORAGE_KEY, 0);
	}

	@Override
	public void clearTranslations() {
		if (preferences != null) {
			// commit() writes synchronously and wipes every key path in this file, not just one.
			preferences.edit().clear().commit();
		}
	}

	@Override
	public void setTranslationsMapForKeyPath(TranslationsResponse<String, Object> translationsResponse, String keyPath) {
		if (preferences != null) {

			if (preferences.contains(keyPath)) {
				// The removal is committed on its own, so if serialization below fails the old
				// entry is already gone and lookups fall back to returning keys.
				preferences.edit().remove(keyPath).commit();
			}
			try {
				preferences.edit().putString(keyPath, objectMapper.writeValueAsString(translationsResponse)).commit();
			} catch (JsonProcessingException e) {
				Timber.e(e, "Failed serialize translations");
			}
		}
	}

	@Override
	public List<String> getTranslationsForKeyList(String keyPath, List<String> key, String locale) {

		// Parsed once and shared by all keys; a null result makes every key resolve to itself.
		final TranslationsResponse object = getJson(keyPath);

		// Output keeps the input order and size, e.g. ["a", "b"] with nothing stored gives ["a",
		// "b"].
		return Stream.of(key)
				.map(k -> getKey(object, k, locale))
				.collect(Collectors.toList());
	}

	@Override
	public String getTranslationForKey(String keyPath, String keyRequested, String locale) {
		final TranslationsResponse object = getJson(keyPath);
		return getKey(object, keyRequested, locale);
	}

	private TranslationsResponse<String, Object> getJson(String keyPath) {
		if (preferences != null && preferences.contains(keyPath)) {
			final String translationsString = preferences.getString(keyPath, null);
			if (translationsString != null) {
				try {
					// The anonymous TypeReference subclass keeps the generic arguments that plain
					// Class literals would lose at runtime.
					final TypeReference<TranslationsResponse<String, Object>> reason = new TypeReference<TranslationsResponse<String, Object>>() {
					};
					return objectMapper.readValue(translationsString, reason);
				} catch (IOException e) {
					Timber.e(e, "Parse skip order reasons translations json failed");
				}

			}
		}

		// Null covers three cases alike: no preferences, no entry for the key path, or unparsable
		// JSON.
		return null;
	}

	/**
	 * Example: for a value {"en": "Hi", "web": "Hello"}, locale "en" gives "Hi", locale "de" gives
	 * "Hello", and a key that is absent or holds any other type returns the key string.
	 */
	private String getKey(TranslationsResponse<String, Object> object, String key, String locale) {
		if (object != null) {
			final Object o = object.getTranslation(key);
			if (o instanceof String) {
				return (String) o;
			} else if (o instanceof Map) {
				// Unchecked cast; a map value that is not a String fails with ClassCastException
				// at the return.
				final Map<String, String> map = (Map<String, String>) o;

				if (map.get(locale) != null) {
					return map.get(locale);
				}

				// Fall back to the web translation
				if (map.get("web") != null) {
					return map.get("web");
				}

			}
		}
		return key;
	}
}
