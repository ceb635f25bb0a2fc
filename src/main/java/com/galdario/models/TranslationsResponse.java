/*
 * Wraps the map under the translations key of a JSON response, with lookups that tolerate a
 * missing map.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslationsResponse<K, V> {

    @SuppressWarnings("squid:S1948")
    @JsonProperty("translations")
    private Map<K, V> translations;

    public Map<K, V> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<K, V> translations) {
        this.translations = translations;
    }

    @Override
    public String toString() {
        return "TranslationsResponse{" +
                "translations=" + translations +
                '}';
    }

    /**
     * Returns null both when the map is absent and when the key has no entry, so callers cannot
     * tell those two cases apart.
     */
    @JsonIgnore
    public V getTranslation(K key) {
        return translations != null ? translations.get(key) : null;
    }

    /**
     * An absent map counts as size 0.
     */
    @JsonIgnore
    public int getSize() {
        return translations != null ? translations.size() : 0;
    }

}
