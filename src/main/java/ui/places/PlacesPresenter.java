/*
 * Presenter contract for the places screen: loading places and the current location, deleting a
 * place, and saving or prompting for one.
 */
package ui.places;

import androidx.annotation.Nullable;

import app.base.MvpPresenter;
import br.com.selrerex.data.model.Place;

public interface PlacesPresenter extends MvpPresenter<PlacesView> {
  void deletePlace(Place place);
  void getPlaces(boolean useCache);
  void savePlace(@Nullable Place place, String placeType);
  void getCurrentLocation(boolean useCache);
}
