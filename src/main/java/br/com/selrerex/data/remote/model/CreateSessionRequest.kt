/*
 * Nests a Session under user; the second constructor builds it from email and code.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.Session

data class CreateSessionRequest(val user: Session) {
    constructor(email: String, code: String) : this(Session(email, code))
}
