package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Country information with the states an address can be in. The id and name lists built from the
 * states keep the states' order, so the same index refers to the same state in both.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Country {

    @JsonProperty("id")
    private String id;

    @JsonProperty("iso")
    private String iso;

    @JsonProperty("states")
    private List<State> states;

    public String getId() {
        return id;
    }

    public String getIso() {
        return iso;
    }

    /**
     * The state with the given id, or null when the country has no such state.
     */
    @JsonIgnore
    public State getState(String stateId) {
        if (states != null && stateId != null) {
            for (State state : states) {
                if (state != null && stateId.equals(state.getId())) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Null when the country has no states.
     */
    @JsonIgnore
    public List<String> getStatesIds() {
        if (states == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (State state : states) {
            ids.add(state != null ? state.getId() : null);
        }
        return ids;
    }

    /**
     * The state names, in the same order as getStatesIds. Null when the country has no states.
     */
    @JsonIgnore
    public List<String> getStatesStrings() {
        if (states == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (State state : states) {
            names.add(state != null ? state.getName() : null);
        }
        return names;
    }

    @Override
    public String toString() {
        return "Country{" +
                "id='" + id + '\'' +
                ", iso='" + iso + '\'' +
                ", states=" + states +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class State {

        @JsonProperty("id")
        private String id;

        @JsonProperty("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "State{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
