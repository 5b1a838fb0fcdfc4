/*
 * User contract: fetch the server user, update the profile with an optional photo, complete
 * signup, and log out.
 */
package app.data.repo

import br.com.selrerex.data.model.Profile
import br.com.selrerex.data.model.User
import io.reactivex.Observable

interface UserRepository {

    fun getUser(): Observable<User>

    fun updateProfile(profile: Profile, photoPath: String? = null): Observable<User>

    fun signUp(name: String, phone: String, cpf: String): Observable<User>

    fun logout(): Observable<Any>
}
