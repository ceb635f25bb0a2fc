/*
 * Request body that Jackson writes as an object with a "user" key, wrapping a UserResetPassword
 * built from the given email; GaldaRioSiteService.resetPassword posts it as its body.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.models.UserResetPassword;

public class UserResetPasswordRequest {

    @JsonProperty("user")
    private UserResetPassword userResetPassword;

    public UserResetPasswordRequest(String email) {
        userResetPassword = new UserResetPassword(email);
    }

    public UserResetPassword getUserResetPassword() {
        return userResetPassword;
    }

    public void setUserResetPassword(UserResetPassword userResetPassword) {
        this.userResetPassword = userResetPassword;
    }
}
