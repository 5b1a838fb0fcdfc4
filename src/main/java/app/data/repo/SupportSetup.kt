/*
 * Help-desk hooks, implemented by a Zendesk version and a no-op version.
 */
package app.data.repo

/**
 * The help desk behind the help screens.
 */
interface SupportSetup {

    fun init()

    /**
     * Tells the help desk who the stored user is.
     */
    fun updateIdentity()
}
