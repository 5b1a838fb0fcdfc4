/*
 * Drives ProfilePresenter against a repository whose every call fails with a chosen error, and
 * records what the presenter tells the screen. Each submit clears the record, then waits until the
 * first screen call arrives on the scheduler's thread. The test checks how a server error is
 * routed: to each field's own message, to a suggestions dialog, or to the unknown-error message.
 */
package app.profile

import app.data.repo.UserRepository
import app.error.FieldErrorsException
import app.scheduler.SchedulerProvider
import br.com.selrerex.data.model.Profile
import br.com.selrerex.data.model.User
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest
import java.io.IOException

class ProfilePresenterTest : AppTest() {

    /** Records what the presenter asks of the screen, one line per call. */
    private class Screen : ProfileFieldView {
        /**
         * Entries are appended in call order, which is the order the assertions compare against.
         */
        val calls = mutableListOf<String>()
        override fun showNamePage() { calls += "name page" }
        override fun showPhonePage() { calls += "phone page" }
        override fun showCpfPage() { calls += "cpf page" }
        override fun submitProfile() { calls += "submit" }
        override fun showProfileSaved() { calls += "saved" }
        override fun showSuggestions(items: List<String>) { calls += "dialog $items" }
        override fun showInvalidName(error: String?) { calls += "name error $error" }
        override fun showInvalidPhone(error: String?) { calls += "phone error $error" }
        override fun showInvalidCPF(error: String?) { calls += "cpf error $error" }
        /**
         * Loading and connectivity calls record nothing, so only the presenter's verdict on a
         * submit shows up in calls.
         */
        override fun setLoading(loading: Boolean) {}
        override fun showNoConnectivity() {}
        override fun showUnknownError() { calls += "unknown" }
    }

    /**
     * Observable.error(failure) is built when a repository method is called, so setting this field
     * before submit changes what the next call fails with.
     */
    private var failure: Throwable = IOException()

    private val repository = object : UserRepository {
        override fun getUser(): Observable<User> = Observable.error(failure)
        override fun updateProfile(profile: Profile, photoPath: String?): Observable<User> = Observable.error(failure)
        override fun signUp(name: String, phone: String, cpf: String): Observable<User> = Observable.error(failure)
        override fun logout(): Observable<Any> = Observable.error(failure)
    }

    private val screen = Screen()
    /**
     * The real SchedulerProvider delivers results on other threads, which is why submit polls with
     * waitFor rather than reading calls at once.
     */
    private val presenter = ProfilePresenter(repository, SchedulerProvider).apply { attachView(screen) }

    /** Submits the filled-in form, the server failing with [error]; what the screen was asked to show. */
    private fun submit(error: Throwable): List<String> {
        failure = error
        // Clearing first keeps one submit's calls from leaking into the next assertion.
        screen.calls.clear()
        presenter.submit()
        waitFor { screen.calls.isNotEmpty() }
        return screen.calls.toList()
    }

    @Test
    fun serverErrorRouting() {
        // name, phone and CPF pages
        presenter.setName("Ana")
        presenter.setPhone("11987654321")
        presenter.setCpf("52998224725")
        // Trace: only the first message of each field is shown, so name gets "curto" and drops
        // "mais", and phone gets "ruim". Keys that name no field ("base", "other") are pooled in
        // map order into one dialog [a, b, c]; linkedMapOf fixes that order.
        assertEquals(listOf("name error curto", "phone error ruim", "dialog [a, b, c]"),
            submit(FieldErrorsException(linkedMapOf("name" to listOf("curto", "mais"), "base" to listOf("a", "b"), "phone" to listOf("ruim"), "other" to listOf("c")))))
        assertEquals(listOf("cpf error inválido"), submit(FieldErrorsException(mapOf("cpf" to listOf("inválido")))))
        // An error map with no entries at all falls through to the unknown-error message.
        assertEquals(listOf("unknown"), submit(FieldErrorsException(emptyMap<String, List<String>>())))
        // An exception that carries no field errors is also reported as unknown.
        assertEquals(listOf("unknown"), submit(IllegalStateException("boom")))
    }
}
