/*
 * Called after login to register and by logout to unregister.
 */
package app.data.repo

/**
 * Registers this device's push token with the server for the logged-in user. Both calls block.
 */
interface PushDeviceRegistrar {

    fun register()

    fun unregister()
}
