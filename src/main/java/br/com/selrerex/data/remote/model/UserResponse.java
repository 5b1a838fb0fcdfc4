/*
 * Response wrapper holding one User; a null user is rejected at construction with an exception.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class UserResponse {
    private final User user;

    public UserResponse(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    public final User getUser() {
        return this.user;
    }
}
