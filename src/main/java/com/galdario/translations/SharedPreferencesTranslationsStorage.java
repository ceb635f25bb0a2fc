/*
 * Caches translation groups in a private SharedPreferences file, storing one JSON string per path
 * key, and answers lookups from that cache. Writes serialize a TranslationsResponse with the
 * supplied ObjectMapper. Reads parse that string again on every call and resolve each key through
 * getKey. A missing or unreadable entry therefore yields the requested keys unchanged.
 */
package com.galdario.translations;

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

    private ObjectMapper objectMapper;

    private SharedPreferences preferences;

    public SharedPreferencesTranslationsStorage(Context context, ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        // Every path becomes an entry in this one preferences file, so clearTranslations drops all
        // cached groups at once.
        this.preferences = context.getSharedPreferences(TRANSLATION_STORAGE_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void clearTranslations() {
        if (preferences != null) {
            // commit writes synchronously on the calling thread.
            preferences.edit().clear().commit();
        }
    }

    @Override
    public void setTranslationsMapForKeyPath(TranslationsResponse<String, Object> translations, String keyPath) {
        if (preferences != null) {
            // The old entry is removed and committed before the new one is serialized, so if
            // serialization fails the path reads as absent afterwards rather than keeping its
            // previous value.
            if (preferences.contains(keyPath)) {
                preferences.edit().remove(keyPath).commit();
            }
            try {
                preferences.edit().putString(keyPath, objectMapper.writeValueAsString(translations)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize translations");
            }
        }
    }

    @Override
    public List<String> getTranslationsForKeyList(String path, List<String> keyList, String productType) {
        TranslationsResponse<String, Object> json = getJson(path);
        // The stored JSON is parsed once and reused for every key; the result has one entry per
        // key, in keyList order.
        return Stream.of(keyList).map(key -> getKey(json, key, productType)).collect(Collectors.toList());
    }

    @Override
    public String getTranslationForKey(String path, String key, String productType) {
        TranslationsResponse<String, Object> json = getJson(path);
        return getKey(json, key, productType);
    }

    private TranslationsResponse<String, Object> getJson(String path) {
        // Stays null when the path is missing, stored as null, or fails to parse; getKey treats
        // null as having no translations.
        TranslationsResponse<String, Object> json = null;
        if (preferences != null && preferences.contains(path)) {
            String data = preferences.getString(path, null);
            if (data != null) {
                try {
                    json = objectMapper.readValue(data, new TypeReference<TranslationsResponse<String, Object>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Parse skip order reasons translations json failed");
                }
            }
        }

        return json;
    }

    // Falls back to the key itself; per-product maps fall back to the "web" entry.
    private String getKey(TranslationsResponse<String, Object> json, String key, String productType) {
        // Example: key "nuts" with entry {"ios":"A","web":"B"} and productType "android" yields
        // "B"; with neither entry present, or with a value that is neither a String nor a Map, it
        // yields "nuts".
        String value = key;
        if (json != null) {
            Object object = json.getTranslation(key);
            if (object instanceof String) {
                value = (String) object;
            } else if (object instanceof Map<?,?>) {
                @SuppressWarnings("unchecked")
                Map<String,String> objectMap = (Map<String,String>) object;
                if (objectMap.get(productType) != null) {
                    value = objectMap.get(productType);
                } else if (objectMap.get("web") != null) {
                    value = objectMap.get("web");
                }
            }
        }

        return value;
    }

}
