/*
 * Epoxy adapter that keeps the places list in a fixed order: an optional selected or
 * current-location row first, then the saved places, then the add-place row last. selectedModel
 * tracks the selected row so it can be replaced and so clearPlaces can keep it. Taps on place rows
 * pass on the place and its type, and only saved-place rows get the menu callback.
 */
package ui.places;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.selrerex.data.model.Place;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class PlacesController extends EpoxyAdapter {

  private final Context context;
  private final Function2<Place, String, Unit> placeClickListener;
  private final Function2<Place, View, Unit> placeMenuListener;
  private final AddPlaceModel addFavoriteModel;

  /**
   * Null until setSelectedPlace, setLoadingLocation or setCurrentLocation runs. After that it is
   * always the first model.
   */
  private PlaceModel selectedModel;

  public PlacesController(
      Context context,
      Function2<? super Place,? super String, Unit> clickListener,
      Function0<Unit> addFavoriteListener,
      Function2<? super Place, ? super View, Unit> menuListener) {
    this.context = context;
    this.placeClickListener = (Function2<Place, String, Unit>) clickListener;
    this.placeMenuListener = (Function2<Place, View, Unit>) menuListener;
    this.addFavoriteModel = new AddPlaceModel(addFavoriteListener);
    super.addModel(addFavoriteModel);
  }

  /**
   * Prepends, so the selected row lands above any place rows and the add-place row.
   */
  private void addModel(PlaceModel model) {
    if (this.models.isEmpty()) {
      super.addModel(model);
    } else {
      super.insertModelBefore(model, (EpoxyModel) CollectionsKt.first(this.models));
    }
  }

  public void setPlaces(@NonNull List<? extends PlaceItem> favorites) {
    // Taken out and re-added after the new rows so it stays last. Existing place rows are not
    // removed here, so clearPlaces must run first to avoid duplicates.
    super.removeModel(addFavoriteModel);
    List<PlaceModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites,10));
    for (PlaceItem favorite : favorites) {
      PlaceModel model = new PlaceModel(
          favorite,
          item -> {
            placeClickListener.invoke(item.getPlace(),item.getPlaceType());
            return Unit.INSTANCE;
          },
          placeMenuListener);
      models.add(model);
    }
    super.addModels(models);
    super.addModel(addFavoriteModel);
  }


  public void clearPlaces() {
    if (this.selectedModel != null) {
      // Removes every row below the selected one, including the add-place row, which setPlaces
      // puts back.
      super.removeAllAfterModel(selectedModel);
    } else {
      super.removeAllModels();
    }
  }

  public void setSelectedPlace(PlaceItem selectedFavorite) {
    if (this.selectedModel != null) super.removeModel(selectedModel);
    PlaceModel model = new PlaceModel(
        selectedFavorite,
        item -> {
          placeClickListener.invoke(item.getPlace(),item.getPlaceType());
          return Unit.INSTANCE;
        },
        null);
    this.addModel(model);
    this.selectedModel = model;
  }

  public void setLoadingLocation() {
    LoadingLocationItem selectedFavorite = new LoadingLocationItem(context);
    if (this.selectedModel != null) super.removeModel(selectedModel);
    PlaceModel model = new PlaceModel(
        selectedFavorite,
        null,
        null);
    this.addModel(model);
    this.selectedModel = model;
  }

  public void setCurrentLocation() {
    PlaceItem selectedFavorite = new PlaceItem(context,"current_location");
    if (this.selectedModel != null) super.removeModel(selectedModel);
    PlaceModel model = new PlaceModel(
        selectedFavorite,
        item -> {
          placeClickListener.invoke(item.getPlace(),item.getPlaceType());
          return Unit.INSTANCE;
        },
        null);
    this.addModel(model);
    this.selectedModel = model;
  }

}
