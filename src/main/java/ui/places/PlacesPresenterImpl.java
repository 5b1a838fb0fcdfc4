/*
 * Presenter for the places screen. It loads places and the selected location from the repository
 * on the io scheduler and handles results on the ui scheduler. Results are cached in places and
 * selectedPlace, so a newly attached view is filled at once and requests that allow the cache skip
 * the repository. All subscriptions share one CompositeDisposable, which destroy clears.
 * detachView only nulls the view, so results that arrive later still update the cache but show
 * nothing.
 */
package ui.places;

import androidx.annotation.Nullable;

import app.data.repo.PlaceRepository2;
import app.error.FlaggedException;
import app.error.WrapperException;
import app.scheduler.SchedulerProvider;
import app.util.RxExtensions;
import br.com.selrerex.data.model.Place;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public final class PlacesPresenterImpl implements PlacesPresenter {

  private final PlaceRepository2 placesDataSource;
  private final CompositeDisposable disposables;

  /**
   * Null until a load succeeds or setPlaces is called.
   */
  private List<Place> places;
  private Place selectedPlace;

  private PlacesView view;
  private final SchedulerProvider schedulerProvider;

  public PlacesPresenterImpl(
      PlaceRepository2 placesDataSource, SchedulerProvider schedulerProvider) {
    this.placesDataSource = placesDataSource;
    this.schedulerProvider = schedulerProvider;
    this.disposables = new CompositeDisposable();
  }

  @Override public void attachView(PlacesView view) {
    this.view = view;
    // Replays cached data so a view attached after a load shows it without a new request.
    if (selectedPlace != null) view.showSelectedPlace(selectedPlace);
    if (places != null) view.showPlaces(places);
  }

  @Override public void detachView() {
    this.view = null;
  }

  private boolean isDataLoaded() {
    // Loading counts as finished only when both the list and the selected place are cached.
    return places != null && selectedPlace != null;
  }

  private void setLoading(boolean isLoading) {
    if (isLoading) {
      if (view != null) view.setLoading(true);
    } else {
      // After a save or delete, the spinner stays up while either initial load is still missing.
      if (view != null) view.setLoading(!isDataLoaded());
    }
  }

  @Override public void getCurrentLocation(boolean useCache) {
    final PlacesPresenterImpl self = this;
    // Goes to the repository when the cache is bypassed or empty. Otherwise it shows the cached
    // place straight away.
    if (!useCache || selectedPlace == null) {
      if (view != null) view.setLoading(true);
      // doOnError clears loading on failure and doOnComplete on completion. onNext caches and
      // shows each emitted place, and the error handler picks the message.
      Disposable disposable = placesDataSource.getSelectedPlace()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .doOnError(error -> onLocationLoadError(self,error))
          .doOnComplete(() -> onLocationTerminate(self))
          .subscribe(place -> onLocationLoaded(self,place), error -> onLocationError(self,error));

      RxExtensions.addTo(disposable, disposables);
    } else if (view != null) {
      view.showSelectedPlace(selectedPlace);
    }
  }

  @Override public void getPlaces(boolean useCache) {
    final PlacesPresenterImpl self = this;
    // If the cache is allowed and a list is present, nothing happens; only attachView shows the
    // cached list.
    if (!useCache || places == null) {
      if (view != null) view.setLoading(true);
      Disposable disposable = placesDataSource.getPlaces()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .doOnError(error -> onPlacesLoadError(self,error))
          .doOnComplete(() -> onPlacesTerminate(self))
          .subscribe(
              places -> onPlacesLoaded(self,places),
              error -> onPlacesError(self,error)
          );

      RxExtensions.addTo(disposable, disposables);
    }
  }

  @Override public void deletePlace(Place place) {
    final PlacesPresenterImpl self = this;
    if (view != null) view.setLoading(true);
    // On success the list is reloaded, bypassing the cache. The error handler gets the place so
    // the view is told which one failed.
    Disposable disposable = placesDataSource.removePlace(place)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .doOnError(error -> onDeleteStartError(self,error))
        .doOnComplete(() -> onDeleteTerminate(self))
        .subscribe(
            () -> onDeleteSuccess(self),
            error -> onDeleteError(self, place,error)
        );

    RxExtensions.addTo(disposable, disposables);
  }

  @Override
  public void destroy() {
    // clear disposes every running request but keeps the container usable for later calls.
    this.disposables.clear();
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
    // A null place means an empty slot. For current_location the view asks to enable location, and
    // for any other type it opens the add screen with that type. Nothing is saved.
    if (place == null) {
      if ("current_location".equals(placeType)) {
        if (view != null) view.showCurrentLocationPrompt();
      } else {
        if (view != null) view.openAddPlace(placeType);
      }
    } else {
      final PlacesPresenterImpl self = this;
      if (view != null) view.setLoading(true);
      // On failure loading is dropped directly, but on completion it goes through setLoading,
      // which may keep it up until both initial loads are cached.
      Disposable disposable = placesDataSource.updatePlace(
          place)
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .doOnError(error -> onSaveFailed(self,error))
          .doOnComplete(() -> onSaveTerminate(self))
          .subscribe(result -> onSaveSuccess(self,place,result),error -> onSaveError(self,error));

      RxExtensions.addTo(disposable, disposables);
    }
  }

  /**
   * Static handlers take the presenter as self and check getView each time, since the view may
   * have been detached before the result arrives.
   */
  private static void onDeleteTerminate(PlacesPresenterImpl self) {
    self.setLoading(false);
  }

  private static void onDeleteSuccess(PlacesPresenterImpl self) {
    if (self.getView() != null) self.getView().showDeleteSuccess();
    self.getPlaces(false);
  }

  private static void onDeleteError(PlacesPresenterImpl self,Place place,Throwable error) {
    // A WrapperException is reported as lost connectivity. Anything else is logged and shown as a
    // generic failure for that place.
    if (error instanceof WrapperException) {
      if (self.getView() != null) self.getView().showDeleteNoConnectivity(place);
    } else {
      Timber.e(error);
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
    // Cached before showing, so a later attach or a request that allows the cache reuses it.
    self.selectedPlace = currentPlace;
    if (self.getView() != null) self.getView().showSelectedPlace(currentPlace);
  }

  private static void onLocationError(PlacesPresenterImpl self,Throwable error) {
    // A WrapperException means no connectivity and a FlaggedException means empty places; anything
    // else is logged as unknown. Place loading uses the same mapping.
    if (error instanceof WrapperException) {
      if (self.getView() != null) self.getView().showNoConnectivity();
    } else if (error instanceof FlaggedException) {
      if (self.getView() != null) self.getView().showEmptyPlaces();
    } else {
      Timber.e(error);
      if (self.getView() != null) self.getView().showUnknownError();
    }
  }

  private static void onPlacesLoadError(PlacesPresenterImpl self,Throwable error) {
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
      if (self.getView() != null) self.getView().showNoConnectivity();
    } else if (error instanceof FlaggedException) {
      if (self.getView() != null) self.getView().showEmptyPlaces();
    } else {
      Timber.e(error);
      if (self.getView() != null) self.getView().showUnknownError();
    }
  }

  private static void onSaveFailed(PlacesPresenterImpl self,Throwable error) {
    if (self.getView() != null) self.getView().setLoading(false);
  }

  private static void onSaveTerminate(PlacesPresenterImpl self) {
    self.setLoading(false);
  }

  /**
   * result is ignored, and only the saved place is passed on.
   */
  private static void onSaveSuccess(PlacesPresenterImpl self,Place place,Object result) {
    if (self.getView() != null) self.getView().showPlaceSaved(place);
  }

  private static void onSaveError(PlacesPresenterImpl self,Throwable error) {
    // Save errors have no connectivity mapping, so every failure is logged and shown as unknown.
    Timber.e(error);
    if (self.getView() != null) self.getView().showUnknownError();
  }
}
