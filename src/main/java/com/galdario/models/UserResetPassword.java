package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user part of a password reset request, identified by email alone.
 */
public class UserResetPassword {

    @JsonProperty("email")
    private String email;

    public UserResetPassword(String email) {
        this.email = email;
    }
}
