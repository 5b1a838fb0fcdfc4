/*
 * Keeps the stored user in step with the server. getUser stores each fetched user. updateProfile
 * sends the profile as multipart text fields plus an optional photo file, merges the returned
 * profile into the stored user and stores the result. signUp chains the two. logout unregisters
 * the push device, clears the session store and then invalidates the DualCache.
 */
package app.data.repo

import app.data.SessionStore
import api.AppApi
import app.error.FieldErrorsException
import app.util.ErrorMapper
import app.util.logRequest
import app.util.mapHttpError
import br.com.selrerex.data.model.Profile
import br.com.selrerex.data.model.User
import com.google.gson.Gson
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLConnection

class UserRepositoryImpl(private val api: AppApi,
                    private val preferencesDataSource: SessionStore,
                    private val gson: Gson,
                    private val dualCache: DualCache<Any>,
                    private val pushDeviceRegistrar: PushDeviceRegistrar
) : UserRepository {

    /**
     * Each fetched user replaces the stored one, and updateProfile later copies from it.
     */
    override fun getUser(): Observable<User> {
        return api.getUser()
            .map { response ->
                response.user
            }
            .doOnNext {
                preferencesDataSource.setUser(it)
            }
    }

    override fun updateProfile(profile: Profile, photoPath: String?): Observable<User> {
        // Starting from just(profile) puts part building inside the stream, so an exception there
        // reaches onError rather than the caller.
        return Observable.just(profile)
            .map {
                // The list is copied to a mutable one so the photo part can be appended. Without a
                // photo, only the text parts are sent.
                val parts = buildProfileParts(profile).toMutableList()
                photoPath?.let {
                    parts.add(
                        createFilePart(
                            selectAttribute("profile", "photo"),
                            photoPath
                        )
                    )
                }
                parts
            }
            .flatMap {
                // The request is sent once per subscription, so subscribing again after a failure
                // sends the update again.
                api.updateUser(it)
            }
            .logRequest("updateProfile")
            // Erros de validação (422) viram FieldErrorsException
            .mapHttpError(422) {
                FieldErrorsException(ErrorMapper.mapErrors(it, gson))
            }
            .map {
                // Only the profile comes from the response; the rest of the user is the stored
                // one. The stream fails if no user is stored.
                val user = preferencesDataSource.user!!
                user.copy(profile = it.profile)
            }
            .doOnNext {
                preferencesDataSource.setUser(it)
                // The photo file is deleted only after the update succeeded and the user was
                // stored. On error it is kept.
                photoPath?.let {
                    deleteFile(photoPath)
                }
            }
    }

    override fun signUp(name: String, phone: String, cpf: String): Observable<User> {
        // The server user is fetched first, so signup overwrites only name, cpf and phone and
        // keeps the other profile fields. A user without a profile fails the stream.
        return getUser()
            .map { response ->
                response.profile!!.copy(
                    name = name,
                    cpf = cpf,
                    phone = phone
                )
            }
            .flatMap {
                // getUser has just stored the fetched user, so the stored user that updateProfile
                // copies is present. No photo is sent, and a 422 surfaces from signUp as the same
                // FieldErrorsException.
                updateProfile(it)
            }
    }

    override fun logout(): Observable<Any> {
        // Runs only on subscribe: the push device is unregistered while the user and the token are
        // still stored, then session data is cleared, and the cache is cleared after that.
        return Observable.fromCallable {
            pushDeviceRegistrar.unregister()
            preferencesDataSource.clearAll()
            // fromCallable must not return null, so a plain Any() is emitted to signal that logout
            // finished.
            Any()
        }
            .doOnNext {
                // Runs in doOnNext, so the cache is left alone if clearAll throws.
                dualCache.invalidate()
            }
    }

    private fun deleteFile(path: String) {
        try {
            // Deletion failures are ignored and do not fail the update.
            File(path).delete()
        } catch (ignored: Exception) {

        }
    }

    private fun createFilePart(name: String, path: String): MultipartBody.Part {
        val file = File(path)
        // The content type is guessed from the file name, so photo.jpg gives image/jpeg; an
        // unrecognised extension gives a null type, and the file is then sent without one.
        val requestFile = RequestBody.create(URLConnection.guessContentTypeFromName(file.name)?.let { MediaType.parse(it) }, file)
        // Only the file name, not the full path, is sent as the part's filename.
        return MultipartBody.Part.createFormData(name, file.name, requestFile)
    }

    private fun createTextPart(name: String, value: String?): MultipartBody.Part {
        // A null value is sent as an empty string, so the field is always present.
        return MultipartBody.Part.createFormData(name, value.orEmpty())
    }

    /**
     * Always name, cpf and phone, in that order, so no other profile field is ever sent.
     */
    private fun buildProfileParts(profile: Profile): List<MultipartBody.Part> {
        val updateProfileParts = mutableListOf<MultipartBody.Part>()
        updateProfileParts.add(
            createTextPart(
                selectAttribute("profile", "name"),
                profile.name
            )
        )
        updateProfileParts.add(
            createTextPart(
                selectAttribute("profile", "cpf"),
                profile.cpf
            )
        )
        updateProfileParts.add(
            createTextPart(
                selectAttribute("profile", "phone"),
                profile.phone
            )
        )
        return updateProfileParts
    }
}

// Multipart field name of a model attribute, e.g. "profile[name]".
private fun selectAttribute(model: String, attribute: String) = "$model[$attribute]"
