/*
 * Syncs the stored push token to the server and records the last token that was sent.
 */
package app.data.repo

import api.AppApi
import app.data.SessionStore
import br.com.selrerex.data.model.Device
import logging.Logger

/**
 * A failed call is logged, not thrown, so it never fails the request that triggered it; register
 * tries again on the next request.
 */
class PushDeviceRegistrarImpl(private val api: AppApi,
                              private val preferencesDataSource: SessionStore) : PushDeviceRegistrar {

    override fun register() {
        preferencesDataSource.user ?: return
        val token = preferencesDataSource.pushToken ?: return
        // If the current token is b and the sent token is a, b is registered; when both are b,
        // nothing is sent.
        if (token == preferencesDataSource.pushTokenSent) return
        try {
            api.registerDevice(Device(token, "android")).blockingAwait()
            // Recorded only after the call succeeds, so a failure leaves it unchanged.
            preferencesDataSource.pushTokenSent = token
        } catch (e: Exception) {
            Logger.log("Push device call failed: $e")
        }
    }

    // Needs the user still stored, for the auth header; the caller (logout) clears the store after it.
    override fun unregister() {
        preferencesDataSource.user ?: return
        // Unregisters the token last sent rather than the current one, since that is the one
        // registered; pushTokenSent itself is not cleared here.
        val token = preferencesDataSource.pushTokenSent ?: return
        try {
            api.unregisterDevice(token).blockingAwait()
        } catch (e: Exception) {
            Logger.log("Push device call failed: $e")
        }
    }
}
