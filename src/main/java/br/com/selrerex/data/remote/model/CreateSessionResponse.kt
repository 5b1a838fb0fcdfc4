/*
 * Response body carrying the User returned when a session is created.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.User

data class CreateSessionResponse(val user: User)
