/*
 * Login contract: request an e-mailed code, trade it or a Google token for a user, and read the
 * stored session.
 */
package app.data.repo

import br.com.selrerex.data.model.User
import io.reactivex.Observable

interface AuthRepository {

    /**
     * The server e-mails a login code to this address.
     */
    fun requestCode(email: String): Observable<Any>

    fun createSession(email: String, code: String): Observable<User>

    fun loginWithGoogle(token: String): Observable<User>

    fun isLoggedIn(): Boolean

    fun getCurrentUser(): User?
}
