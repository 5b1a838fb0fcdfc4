/*
 * Help-desk setup where both init and identity updates do nothing.
 */
package app.data.repo

/**
 * For builds without a help desk: nothing to set up.
 */
class NoOpSupportSetup : SupportSetup {

    override fun init() {
    }

    override fun updateIdentity() {
    }
}
