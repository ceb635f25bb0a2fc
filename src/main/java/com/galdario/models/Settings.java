/*
 * Holds app settings that Jackson reads from JSON: the search filters, and a minimum app version
 * taken from a nested configuration object. isValidVersion compares that minimum with the app's
 * own version string, so the version check only means something after deserialization.
 */
package com.galdario.models;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.Version;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings {

    @JsonProperty("search")
    private Search search;

    /**
     * Stays null when the JSON has no configuration key, and then every version passes the check.
     */
    private String minimumRequiredVersion;
    private String currentVersion = "2.0.120";

    /**
     * Jackson calls this as the setter for configuration and walks mobile, then android, then
     * minimum_required_version; a missing mobile or android level throws NullPointerException.
     */
    @JsonProperty("configuration")
    private void unpackMinimumRequiredVersionFromNestedObject(Map<String,
            Map<String, Map<String, String>>> configuration) {
        minimumRequiredVersion = configuration.get("mobile").get("android").get("minimum_required_version");
    }

    public void setMinimumRequiredVersion(String minimumRequiredVersion) {
        this.minimumRequiredVersion = minimumRequiredVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public Search getSearch() {
        return search;
    }

    /**
     * Example: current 2.0.120 against minimum 2.1 compares 2.0.120 with 2.1.0; minor 0 is below
     * 1, so the result is false.
     */
    public Boolean isValidVersion() {
        return minimumRequiredVersion == null
                ||
                computeVersion(currentVersion).compareTo(computeVersion(minimumRequiredVersion)) >= 0;
    }

    /**
     * Splits on dots. Two parts get patch 0, a third part becomes the patch, and anything after it
     * is ignored. Fewer than two parts or a non-numeric part throws.
     */
    private Version computeVersion(String versionString) {
        List<Integer> values = Stream.of(versionString.split("\\."))
                .map(Integer::parseInt)
                .collect(Collectors.toList());

        return new Version(values.get(0), values.get(1), (values.size() == 2 ? 0 : values.get(2)), null, null, null);
    }

    @Override
    public String toString() {
        return "Settings{" +
                ", search=" + search +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Search {
        @JsonProperty("filters")
        private Filters filters;

        public Filters getFilters() {
            return filters;
        }

        @Override
        public String toString() {
            return "Search{" +
                    "filters=" + filters +
                    '}';
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Filters {
        @JsonProperty("recipes")
        private Map<String, List<String>> recipes;

        /**
         * Both getters return null when recipes is absent or has no entry for the key.
         */
        @JsonIgnore
        public List<String> getMealTypes() {
            return recipes != null ? recipes.get("meal_type") : null;
        }

        @JsonIgnore
        public List<String> getMealAttributes() {
            return recipes != null ? recipes.get("meal_attributes") : null;
        }

        @Override
        public String toString() {
            return "Filters{" +
                    "recipes=" + recipes +
                    '}';
        }
    }

}
