/*
 * Runs the login calls and turns success into a stored session. Each call is logged. A 422 body is
 * parsed by ErrorMapper into per-field messages, and a session response is unwrapped to its user.
 * onLoggedIn then stores that user before updating the help desk and the push registration. Being
 * logged in means only that a user is stored.
 */
package app.data.repo

import api.AppApi
import app.data.SessionStore
import app.error.FieldErrorsException
import app.error.ValidationErrorsException
import app.util.ErrorMapper
import app.util.logRequest
import app.util.mapHttpError
import br.com.selrerex.data.model.User
import br.com.selrerex.data.remote.model.CreateSessionRequest
import br.com.selrerex.data.remote.model.ProviderLogin
import br.com.selrerex.data.remote.model.RequestCodeRequest
import com.google.gson.Gson
import io.reactivex.Observable

class AuthRepositoryImpl(private val api: AppApi,
                         private val preferencesDataSource: SessionStore,
                         private val gson: Gson,
                         private val supportSetup: SupportSetup,
                         private val pushDeviceRegistrar: PushDeviceRegistrar) : AuthRepository {

    /**
     * No user comes back here, so nothing is stored; only success or the mapped error reaches the
     * caller.
     */
    override fun requestCode(email: String): Observable<Any> {
        return api.requestCode(RequestCodeRequest(email))
            .logRequest("requestCode")
            .mapHttpError(422) {
                FieldErrorsException(ErrorMapper.mapErrors(it, gson))
            }
    }

    override fun createSession(email: String, code: String): Observable<User> {
        return api.createSession(CreateSessionRequest(email, code))
            .logRequest("createSession")
            .mapHttpError(422) {
                FieldErrorsException(ErrorMapper.mapErrors(it, gson))
            }
            .map { response -> response.user }
            .doOnNext(this::onLoggedIn)
    }

    /**
     * A 422 here raises ValidationErrorsException, whereas the e-mail steps raise
     * FieldErrorsException, so callers handle the two separately.
     */
    override fun loginWithGoogle(token: String): Observable<User> {
        return api.loginWithGoogle(ProviderLogin(token))
            .logRequest("loginWithGoogle")
            .mapHttpError(422) {
                ValidationErrorsException(ErrorMapper.mapErrors(it, gson))
            }
            .map { response -> response.user }
            .doOnNext(this::onLoggedIn)
    }

    override fun isLoggedIn(): Boolean {
        return preferencesDataSource.user != null
    }

    override fun getCurrentUser(): User? {
        return preferencesDataSource.user
    }

    // The stored user is what the auth header, the help desk and the push registration read.
    private fun onLoggedIn(user: User) {
        // Storing comes first because PushDeviceRegistrarImpl.register returns at once when no
        // user is stored.
        preferencesDataSource.user = user
        supportSetup.updateIdentity()
        pushDeviceRegistrar.register()
    }
}
