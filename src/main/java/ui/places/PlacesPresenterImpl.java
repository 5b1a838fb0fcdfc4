package ui.places;

import androidx.annotation.Nullable;

import app.data.repo.PlaceRepository2;
import app.error.FlaggedException;
import app.error.WrapperException;
import br.com.selrerex.app.scheduler.SchedulerProvider;
import app.util.RxExtensions;
import br.com.selrerex.data.model.Place;

import java.util.List;

public final class PlacesPresenterImpl implements PlacesPresenter {

  private final PlaceRepository2 placesDataSource;
  private final n8.a_2 disposables;

  private List<Place> places;
  private Place selectedPlace;

  private PlacesView view;
  private final SchedulerProvider schedulerProvider;

  public PlacesPresenterImpl(
      PlaceRepository2 placesDataSource, SchedulerProvider schedulerProvider) {
    this.placesDataSource = placesDataSource;
    this.schedulerProvider = schedulerProvider;
    this.disposables = new n8.a_2();
  }

  @Override public void attachView(PlacesView view) {
    this.view = view;
    if (selectedPlace != null) view.showSelectedPlace(selectedPlace);
    if (places != null) view.showPlaces(places);
  }

  @Override public void detachView() {
    this.view = null;
  }

  private boolean isDataLoaded() {
    return places != null && selectedPlace != null;
  }

  private void setLoading(boolean isLoading) {
    if (isLoading) {
      if (view != null) view.setLoading(true);
    } else {
      if (view != null) view.setLoading(!isDataLoaded());
    }
  }

  @Override public void getCurrentLocation(boolean useCache) {
    final PlacesPresenterImpl self = this;
    if (!useCache || selectedPlace == null) {
      if (view != null) view.setLoading(true);
      n8.b_2 disposable = placesDataSource.getCurrentPlace()
          .M(schedulerProvider.io())
          .y(schedulerProvider.ui())
          .k(error -> onLocationLoadError(self,error))
          .i(() -> onLocationTerminate(self))
          .J(place -> onLocationLoaded(self,place), error -> onLocationError(self,error));

      RxExtensions.addTo(disposable, disposables);
    }
  }

  @Override public void getPlaces(boolean useCache) {
    final PlacesPresenterImpl self = this;
    if (!useCache || places == null) {
      if (view != null) view.setLoading(true);
      n8.b_2 disposable = placesDataSource.getPlaces()
          .M(schedulerProvider.io())
          .y(schedulerProvider.ui())
          .k(error -> onDeleteLoadError(self,error))
          .i(() -> onPlacesTerminate(self))
          .J(
              places -> onPlacesLoaded(self,places),
              error -> onPlacesError(self,error)
          );

      RxExtensions.addTo(disposable, disposables);
    }
  }

  @Override public void deletePlace(Place place) {
    final PlacesPresenterImpl self = this;
    if (view != null) view.setLoading(true);
    n8.b_2 disposable = placesDataSource.deletePlace(place)
        .k(schedulerProvider.io())
        .h(schedulerProvider.ui())
        .e(error -> onDeleteStartError(self,error))
        .d(() -> onDeleteTerminate(self))
        .i(
            () -> onDeleteSuccess(self),
            error -> onDeleteError(self, place,error)
        );

    RxExtensions.addTo(disposable, disposables);
  }

  @Override
  public void destroy() {
    this.disposables.d();
  }

  public @Nullable PlacesView getView() {
    return view;
  }

  public void setSelectedPlace(@Nullable Place selectedPlace) {
    this.selectedPlace = selectedPlace;
  }

  public void setPlaces(List<Place> places) {
    this.places = places;
  }

  @Override
  public void savePlace(@Nullable Place place, String placeType) {
    if (place == null) {
      if ("current_location".equals(placeType)) {
        if (view != null) view.showCurrentLocationPrompt();
      } else {
        if (view != null) view.openAddPlace(placeType);
      }
    } else {
      final PlacesPresenterImpl self = this;
      if (view != null) view.setLoading(true);
      n8.b_2 disposable = placesDataSource.savePreferredPlace(
          place)
          .M(schedulerProvider.io())
          .y(schedulerProvider.ui())
          .k(error -> onSaveFailed(self,error))
          .i(() -> onSaveTerminate(self))
          .J(result -> onSaveSuccess(self,place,result),error -> onSaveError(self,error));

      RxExtensions.addTo(disposable, disposables);
    }
  }

  private static void onDeleteTerminate(PlacesPresenterImpl self) {
    self.setLoading(false);
  }

  private static void onDeleteSuccess(PlacesPresenterImpl self) {
    if (self.getView() != null) self.getView().showDeleteSuccess();
    self.getPlaces(false);
  }

  private static void onDeleteError(PlacesPresenterImpl self,Place place,Throwable error) {
    if (error instanceof WrapperException) {
      if (self.getView() != null) self.getView().showDeleteNotAllowed(place);
    } else {
      ea.a_2.b(error);
      if (self.getView() != null) self.getView().showDeleteError(place);
    }
  }

  private static void onDeleteStartError(PlacesPresenterImpl self,Throwable error) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onLocationLoadError(PlacesPresenterImpl self,Throwable error) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onLocationTerminate(PlacesPresenterImpl self) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onLocationLoaded(PlacesPresenterImpl self,Place currentPlace) {
    self.selectedPlace = currentPlace;
    if (self.getView() != null) self.getView().showSelectedPlace(currentPlace);
  }

  private static void onLocationError(PlacesPresenterImpl self,Throwable error) {
    if (error instanceof WrapperException) {
      if (self.getView() != null) self.getView().showNoConnectivityError();
    } else if (error instanceof FlaggedException) {
      if (self.getView() != null) self.getView().showEmptyPlaces();
    } else {
      ea.a_2.b(error);
      if (self.getView() != null) self.getView().showUnknownError();
    }
  }

  private static void onDeleteLoadError(PlacesPresenterImpl self,Throwable error) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onPlacesTerminate(PlacesPresenterImpl self) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onPlacesLoaded(PlacesPresenterImpl self,List<Place> places) {
    self.places = places;
    if (self.getView() != null) self.getView().showPlaces(places);
  }

  private static void onPlacesError(PlacesPresenterImpl self,Throwable error) {
    if (error instanceof WrapperException) {
      if (self.getView() != null) self.getView().showNoConnectivityError();
    } else if (error instanceof FlaggedException) {
      if (self.getView() != null) self.getView().showEmptyPlaces();
    } else {
      ea.a_2.b(error);
      if (self.getView() != null) self.getView().showUnknownError();
    }
  }

  private static void onSaveFailed(PlacesPresenterImpl self,Throwable error) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onSaveTerminate(PlacesPresenterImpl self) {
    self.setLoading(false);
  }

  private static void onSaveSuccess(PlacesPresenterImpl self,Place place,Object result) {
    if (self.getView() != null) self.getView().showPlaceSaved(place);
  }

  private static void onSaveError(PlacesPresenterImpl self,Throwable error) {
    ea.a_2.b(error);
    if (self.getView() != null) self.getView().showUnknownError();
  }
}
