package app.profile

import app.data.repo.UserRepository
import app.error.FieldErrorsException
import app.error.WrapperException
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
        val calls = mutableListOf<String>()
        override fun showSuccess() { calls += "name page" }
        override fun hideLoading() { calls += "phone page" }
        override fun clearFields() { calls += "cpf page" }
        override fun showPhoneHint() { calls += "submit" }
        override fun showLoading() { calls += "saved" }
        override fun showSuggestions(items: List<String>) { calls += "dialog $items" }
        override fun showInvalidName(error: String?) { calls += "name error $error" }
        override fun showInvalidPhone(error: String?) { calls += "phone error $error" }
        override fun showInvalidCPF(error: String?) { calls += "cpf error $error" }
        override fun setLoading(loading: Boolean) {}
        override fun showNoConnectivity() { calls += "offline" }
        override fun showUnknownError() { calls += "unknown" }
    }

    private var failure: Throwable = IOException()

    private val repository = object : UserRepository {
        override fun getUser(): Observable<User> = Observable.error(failure)
        override fun updateProfile(profile: Profile, photoPath: String?): Observable<User> = Observable.error(failure)
        override fun signUp(name: String, phone: String, cpf: String): Observable<User> = Observable.error(failure)
        override fun logout(): Observable<Any> = Observable.error(failure)
    }

    private val screen = Screen()
    private val presenter = ProfilePresenter(repository, SchedulerProvider).apply { attachView(screen) }

    private fun step(run: () -> Unit): List<String> {
        screen.calls.clear()
        run()
        return screen.calls.toList()
    }

    @Test
    fun stepRules() {
        assertEquals(listOf("name page"), step { presenter.showSavedMessage() })
        assertEquals(listOf("name error null"), step { presenter.showPhoneError("") })
        assertEquals(listOf("phone page"), step { presenter.showPhoneError("Ana") })
        assertEquals(listOf("phone page"), step { presenter.showSavedMessage() })
        assertEquals(listOf("phone error null"), step { presenter.showCpfError("(11) 9876-543") })
        assertEquals(listOf("phone error null"), step { presenter.showCpfError("119876543210") })
        assertEquals(listOf("cpf page"), step { presenter.showCpfError("(11) 3333-4444") })
        assertEquals(listOf("cpf page"), step { presenter.showSavedMessage() })
        assertEquals(listOf("cpf error null"), step { presenter.showNameError("529.982.247-24") })
        assertEquals(listOf("submit"), step { presenter.showNameError("529.982.247-25") })
    }

    @Test
    fun serverErrorRouting() {
        presenter.showPhoneError("Ana")
        presenter.showCpfError("11987654321")
        presenter.showNameError("52998224725")
        fun submit(error: Throwable): List<String> = step {
            failure = error
            presenter.showSavedMessage()
            waitFor { screen.calls.isNotEmpty() }
        }
        assertEquals(listOf("name error curto", "phone error ruim", "dialog [a, b, c]"),
            submit(FieldErrorsException(linkedMapOf("name" to listOf("curto", "mais"), "base" to listOf("a", "b"), "phone" to listOf("ruim"), "other" to listOf("c")))))
        assertEquals(listOf("cpf error inválido"), submit(FieldErrorsException(mapOf("cpf" to listOf("inválido")))))
        assertEquals(listOf("unknown"), submit(FieldErrorsException(emptyMap<String, List<String>>())))
        assertEquals(listOf("offline"), submit(WrapperException(IOException())))
        assertEquals(listOf("unknown"), submit(IllegalStateException("boom")))
    }
}
