/*
 * Declares what a view of places must render: the place list or an empty state, delete outcomes
 * with the affected place, saved and selected places, a location prompt, and opening an add
 * screen.
 */
package ui.places;

import app.base.MvpView;
import br.com.selrerex.data.model.Place;

import java.util.List;

public interface PlacesView extends MvpView {
  void showDeleteSuccess();
  void showDeleteError(Place place);
  void showDeleteNoConnectivity(Place place);
  void showPlaces(List<Place> places);
  void openAddPlace(String placeType);
  void showPlaceSaved(Place place);
  void showEmptyPlaces();
  void showCurrentLocationPrompt();
  void showSelectedPlace(Place place);
}
