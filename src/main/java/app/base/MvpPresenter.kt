/*
 * Lifecycle contract that screens call on their presenter: attach, detach and destroy.
 */
package app.base

/**
 * A presenter outlives its view across rotation: the view attaches and detaches, and destroy ends
 * the presenter's work once the screen is gone for good.
 */
interface MvpPresenter<V : MvpView> {

    fun attachView(view: V)

    fun detachView()

    fun destroy()
}
