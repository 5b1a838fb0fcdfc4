/*
 * Epoxy adapter for the company list screen. The constructor adds one place row first, and company
 * rows are appended after it. The place row's state switches between loading, shown and hidden.
 * The click callbacks held here are passed to every CompanyModel that setCompanies builds. Changes
 * go through notifyModelChanged, with diffing enabled.
 */
package app.company;

import android.view.View;

import app.widgets.BindingModel;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Place;

import android.os.Bundle;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyListController extends EpoxyAdapter {
  private final Function2<Company, View, Unit> clickListener;
  private final Function1<Company, Unit> favoriteListener;
  private final Function1<Company, Unit> mapListener;
  private final PlaceModel placeModel;

  public CompanyListController(
    final Function2<? super Company, ? super View, Unit> clickListener,
    final Function1<? super Company, Unit> favoriteListener,
    final Function1<? super Company, Unit> mapListener,
    final Function0<Unit> placeClickListener) {
    super();
    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    Intrinsics.checkNotNullParameter(favoriteListener, "favoriteListener");
    Intrinsics.checkNotNullParameter(mapListener, "mapListener");
    Intrinsics.checkNotNullParameter(placeClickListener, "placeClickListener");
    this.clickListener = (Function2)clickListener;
    this.favoriteListener = (Function1)favoriteListener;
    this.mapListener = (Function1)mapListener;
    // Mask 3 sets bits 1 and 2, so place defaults to null and loading to false: the row starts in
    // its no-location state.
    this.placeModel = new PlaceModel(null, false, placeClickListener, 3, null);
    this.enableDiffing();
    // Added before any company, so the place row sits ahead of every company row and later serves
    // as the anchor for removeAllAfterModel.
    this.addModel(this.placeModel);
  }

  public final void setCompanies(List<Company> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // Capacity is the list's size; the 10 only applies to inputs that are not collections.
    Collection models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    for (Company company : list) {
      models.add(new CompanyModel(company, clickListener, favoriteListener, mapListener));
    }
    // Appends after the models already present; nothing here clears earlier company rows, which
    // only removePlace does.
    this.addModels(models);
  }

  public final void removePlace() {
    // Removes every model after the place row, that is, the company rows; the place row itself
    // stays.
    this.removeAllAfterModel(this.placeModel);
  }

  public final void showPlace(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    this.placeModel.setPlace(place);
    this.placeModel.setLoading(false);
    this.notifyModelChanged(this.placeModel);
  }

  public final void showPlaceLoading() {
    this.placeModel.setPlace(null);
    this.placeModel.setLoading(true);
    this.notifyModelChanged(this.placeModel);
  }

  public final void hidePlace() {
    this.placeModel.setPlace(null);
    this.placeModel.setLoading(false);
    this.notifyModelChanged(this.placeModel);
  }

  // Finds the first item bound to a company with the same id and rebinds it to the given company.
  public final void updateCompany(Company company) {
    Intrinsics.checkNotNullParameter(company, "company");
    Iterable models = this.models;
    EpoxyModel found = null;
    for (Object element : models) {
      EpoxyModel model = (EpoxyModel)element;
      // PlaceModel is not a BindingModel, so this check skips the place row and only company rows
      // are compared by id.
      BindingModel bindingModel = model instanceof BindingModel ? (BindingModel)model : null;
      if (bindingModel != null) {
        Company modelCompany = (Company)bindingModel.getModel();
        if (modelCompany != null && modelCompany.getId() == company.getId()) {
          found = model;
          break;
        }
      }
    }

    if (found == null) {
      return;
    }

    BindingModel model = (BindingModel)found;
    model.setModel(company);
    this.notifyModelChanged(model);
  }

  public final boolean hasPlace() {
    // True while the place model added in the constructor is still in the list; none of the
    // methods here remove it.
    return this.models.contains(this.placeModel);
  }

  public final void saveState(Bundle outState) {
    // Delegates to Epoxy's saved view state; restoreState expects a bundle written here.
    this.onSaveInstanceState(outState);
  }

  public final void restoreState(Bundle inState) {
    this.onRestoreInstanceState(inState);
  }
}
