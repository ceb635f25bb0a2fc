/*
 * Contract for caching one translation group per path and looking up keys in it, with a product
 * type choosing among per-product variants.
 */
package com.galdario.translations;

import com.galdario.models.TranslationsResponse;

import java.util.List;

public interface TranslationsStorage {
    void clearTranslations();
    void setTranslationsMapForKeyPath(TranslationsResponse<String, Object> translations, String keyPath);
    List<String> getTranslationsForKeyList(String path, List<String> keyList, String productType);
    String getTranslationForKey(String path, String key, String productType);
}
