/*
 * One search call per query; its results and states go back to the attached NewPlaceView.
 */
package places

import app.base.MvpPresenter

/**
 * Searches addresses for the place being added or edited.
 */
interface NewPlacePresenter : MvpPresenter<NewPlaceView> {

  fun search(query: String)
}
