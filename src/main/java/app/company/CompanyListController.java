package app.company;

import android.view.View;

import app.widgets.BindingModel;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Place;

import com.airbnb.epoxy.i_2;
import com.airbnb.epoxy.o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyListController extends i_2 {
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
    // Mask 3 sets bits 1 and 2, so place defaults to null and loading to false, and the place row
    // starts in its no-location state.
    this.placeModel = new PlaceModel(null, false, placeClickListener, 3, null);
    this.A();
    this.y(this.placeModel);
  }

  public final void setCompanies(List<Company> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // Sized from the list's size; an empty list gives an empty model collection.
    Collection models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    for (Company company : list) {
      models.add(new CompanyModel(company, clickListener, favoriteListener, mapListener));
    }
    this.z(models);
  }

  public final void removePlace() {
    this.H(this.placeModel);
  }

  public final void showPlace(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    this.placeModel.setPlace(place);
    // Loading must be cleared because PlaceModel shows the loading text whenever loading is true,
    // whatever the place.
    this.placeModel.setLoading(false);
    this.E(this.placeModel);
  }

  public final void showPlaceLoading() {
    this.placeModel.setPlace(null);
    this.placeModel.setLoading(true);
    this.E(this.placeModel);
  }

  public final void hidePlace() {
    // A null place with loading off makes PlaceModel show the no-location text.
    this.placeModel.setPlace(null);
    this.placeModel.setLoading(false);
    this.E(this.placeModel);
  }

  // Finds the first item bound to a company with the same id and rebinds it to the given company.
  public final void updateCompany(Company company) {
    Intrinsics.checkNotNullParameter(company, "company");
    // Items that are not BindingModels, such as the place model, and items with a null company are
    // skipped. Only the first id match is updated.
    Iterable models = this.g;
    o_2 found = null;
    for (Object element : models) {
      o_2 model = (o_2)element;
      BindingModel bindingModel = model instanceof BindingModel ? (BindingModel)model : null;
      if (bindingModel != null) {
        Company modelCompany = (Company)bindingModel.getModel();
        if (modelCompany != null && modelCompany.getId() == company.getId()) {
          found = model;
          break;
        }
      }
    }

    // With no matching item the list is left unchanged.
    if (found == null) {
      return;
    }

    BindingModel model = (BindingModel)found;
    model.setModel(company);
    this.E(model);
  }
}
