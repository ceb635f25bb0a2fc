/*
 * Contract for saving translation responses under a key path, looking keys up in them by locale,
 * and clearing everything stored.
 */
package com.galdario.storage.translations;

import com.galdario.models.TranslationsResponse;

import java.util.List;

public interface TranslationsStorage {
	void clearTranslations();

	void setTranslationsMapForKeyPath(TranslationsResponse<String, Object> translationsResponse, String keyPath);

	List<String> getTranslationsForKeyList(String keyPath, List<String> key, String locale);

	String getTranslationForKey(String keyPath, String keyRequested, String locale);
}
