/*
 * Response wrapper holding one updated Profile; the constructor throws on a null profile, so
 * getProfile never returns null.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateResponse {
    private final Profile profile;

    public ProfileUpdateResponse(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.profile = profile;
    }

    public final Profile getProfile() {
        return this.profile;
    }
}
