/*
 * Callbacks a presenter uses to drive the company list screen: companies or an empty state, place
 * loading and info, and favorite outcomes or errors.
 */
package app.company;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Place;

import java.util.List;

import app.base.MvpView;

public interface CompanyListView extends MvpView {
  void showCompanies(List<Company> companies);

  void showFavoriteError(Company company);

  void showFavoriteNoConnectivity(Company company);

  void showPlaceInfo(Place place);

  void showFavoriteChanged(Company company);

  void showEmptyState();

  void showPlaceLoading();

  void showLocationError();
}
