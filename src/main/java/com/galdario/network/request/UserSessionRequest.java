package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sign-in body: the credentials under "user", as in UserResetPasswordRequest, and the brand the
 * user signs in to next to them.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class UserSessionRequest {

    @JsonProperty("user")
    private Credentials user;

    @JsonProperty("brand")
    private String brand;

    public UserSessionRequest(String email, String password, String brand) {
        this.user = new Credentials(email, password);
        this.brand = brand;
    }

    static class Credentials {

        @JsonProperty("email")
        private String email;

        @JsonProperty("password")
        private String password;

        Credentials(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
