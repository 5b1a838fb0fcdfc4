/*
 * Sends a Session built from just an email, serialized under the user key.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.Session

import com.google.gson.annotations.SerializedName

data class RequestCodeRequest(
    @SerializedName("user") val session: Session
) {
    constructor(email: String) : this(Session(email))
}
