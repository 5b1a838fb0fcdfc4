/*
 * Connects the Zendesk SDK to the help screens and tells it who the stored user is.
 */
package app.data.repo

import app.MainApplication
import app.data.SessionStore
import br.com.selrerex.android.R
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig

/**
 * Zendesk help desk, known by the stored user's name and e-mail.
 */
class ZendeskSupportSetup(
    private val sessionStore: SessionStore,
    private val application: MainApplication
) : SupportSetup {

    override fun init() {
        // The URL, app id and OAuth client id all come from string resources, which select the
        // Zendesk account.
        ZendeskConfig.INSTANCE.init(
            application,
            application.getString(R.string.zendesk_url),
            application.getString(R.string.zendesk_app_id),
            application.getString(R.string.zendesk_oauth_client_id)
        )
    }

    /**
     * With no stored user the identity is anonymous, with neither name nor e-mail.
     */
    override fun updateIdentity() {
        // The user is read at call time, so this must run after the store changes, as onLoggedIn
        // does.
        val user = sessionStore.user
        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(user?.profile?.name)
            .withEmailIdentifier(user?.email)
            .build()
        ZendeskConfig.INSTANCE.setIdentity(identity)
    }
}
