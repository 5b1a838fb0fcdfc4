/*
 * States that every presenter-driven screen must be able to display.
 */
package app.base

/**
 * What every screen driven by a presenter can show.
 */
interface MvpView {

    fun setLoading(loading: Boolean)

    fun showNoConnectivity()

    fun showUnknownError()
}
